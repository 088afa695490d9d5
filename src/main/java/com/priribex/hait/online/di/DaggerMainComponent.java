/*
 * A hand-built injector that gives each of four screens its own HomePresenter. The Builder
 * collects an AppComponent and a HomeView, and build stops if either is missing. Each inject call
 * makes a HomeModel from the repository manager, Gson and application, and wraps it with the
 * stored view in a presenter. It then sets the presenter's error handler, application, image
 * loader and app manager, and stores the presenter in the screen's mPresenter.
 */
package com.priribex.hait.online.di;

import com.priribex.hait.online.mvp.contract.HomeContract;
import com.priribex.hait.online.mvp.model.HomeModel;
import com.priribex.hait.online.mvp.model.HomeModelFactory;
import com.priribex.hait.online.mvp.model.HomeModelMembersInjector;
import com.priribex.hait.online.mvp.presenter.HomePresenter;
import com.priribex.hait.online.mvp.presenter.HomePresenterFactory;
import com.priribex.hait.online.mvp.presenter.HomePresenterInjector;
import com.priribex.hait.online.mvp.ui.activity.MainActivity;
import com.priribex.hait.online.mvp.ui.activity.SettingActivity;
import com.priribex.hait.online.mvp.ui.fragment.main.HomeFragment;
import com.priribex.hait.online.mvp.ui.fragment.main.HomeFragmentBack;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.Preconditions;

/**
 * Supplies a HomePresenter to two activities and two fragments. Nothing is scoped, so each inject
 * call builds a new HomeModel and HomePresenter.
 */
public final class DaggerMainComponent implements MainComponent {

    /**
     * The presenter reports to this view, not to the object passed to inject, so both are expected
     * to be the same screen.
     */
    private HomeContract.HomeView view;

    private AppComponent appComponent;

    private DaggerMainComponent(Builder builder) {
        this.appComponent = builder.appComponent;
        this.view = builder.view;
    }

    public static MainComponent.Builder builder() {
        // Each call returns a new, empty Builder.
        return new Builder();
    }

    private HomeModel getHomeModel() {
        // A null repository manager fails here with NullPointerException, before any presenter is
        // made.
        HomeModel instance = HomeModelFactory.newHomeModel(
                Preconditions.checkNotNull(
                        this.appComponent.repositoryManager(),
                        "Cannot return null from a non-@Nullable component method"));
        HomeModelMembersInjector.injectGson(instance, this.appComponent.gson());
        HomeModelMembersInjector.injectApplication(instance, this.appComponent.application());
        return instance;
    }

    private HomePresenter getHomePresenter() {
        // Each presenter gets a fresh model; nothing is reused across inject calls.
        HomePresenter instance = HomePresenterFactory.newInstance(this.getHomeModel(), this.view);
        HomePresenterInjector.injectErrorHandler(instance, this.appComponent.rxErrorHandler());
        HomePresenterInjector.injectApplication(instance, this.appComponent.application());
        HomePresenterInjector.injectImageLoader(instance, this.appComponent.imageLoader());
        HomePresenterInjector.injectAppManager(instance, this.appComponent.appManager());
        return instance;
    }

    @Override
    public void inject(MainActivity activity) {
        // Activities and fragments use different injectors but receive presenters built the same
        // way.
        BaseActivity_MembersInjector.injectMPresenter(activity, getHomePresenter());
    }

    @Override
    public void inject(HomeFragment fragment) {
        BaseFragment_MembersInjector.injectMPresenter(fragment, getHomePresenter());
    }

    @Override
    public void inject(HomeFragmentBack fragment) {
        // HomeFragmentBack gets its own presenter instance, separate from HomeFragment's.
        BaseFragment_MembersInjector.injectMPresenter(fragment, getHomePresenter());
    }

    @Override
    public void inject(SettingActivity activity) {
        // SettingActivity gets the same presenter type as MainActivity but not the same instance.
        BaseActivity_MembersInjector.injectMPresenter(activity, getHomePresenter());
    }

    private static final class Builder implements MainComponent.Builder {
        private HomeContract.HomeView view;

        private AppComponent appComponent;

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // Null is rejected here at once rather than at build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(HomeContract.HomeView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public MainComponent build() {
            // build fails with IllegalStateException naming the first unset type, checking
            // AppComponent before HomeView.
            if (appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(
                        HomeContract.HomeView.class.getCanonicalName() + " must be set");
            }
            // Both references are copied, so the Builder can be discarded afterwards.
            return new DaggerMainComponent(this);
        }
    }
}
