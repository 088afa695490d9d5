// Stand-in for MVPArms (com.jess.arms) BasePresenter: holds the model and the view. When the view has a
// Lifecycle, the presenter (and a model that is a LifecycleObserver) observes it, so @OnLifecycleEvent
// methods run. onDestroy, called when the screen ends, destroys the model and drops both.
package com.jess.arms.mvp;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class BasePresenter<M extends IModel, V extends IView> implements IPresenter, LifecycleObserver {
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        // Null model or view is accepted here, unlike MVPArms, which rejects null with
        // Preconditions.checkNotNull.
        this.mModel = model;
        this.mRootView = rootView;
        if (rootView instanceof LifecycleOwner) {
            ((LifecycleOwner) rootView).getLifecycle().addObserver(this);
            if (model instanceof LifecycleObserver) {
                ((LifecycleOwner) rootView).getLifecycle().addObserver((LifecycleObserver) model);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
        }
        this.mModel = null;
        this.mRootView = null;
    }
}
