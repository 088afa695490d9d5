/*
 * Builds WifiPresenter instances and injects them into the six Wifi activities. The Builder checks
 * that both an AppComponent and a WifiView were given. The constructor stores them and wraps the
 * AppComponent's repository manager in a provider that feeds a double-checked WifiModel provider.
 * Each inject call creates a fresh presenter from that model and the stored view, fills in its
 * application, error handler and app manager, and sets it as the activity's mPresenter. All
 * activities injected through one component share one WifiModel and one view.
 */
package com.priribex.hait.online.di;

import com.priribex.hait.online.mvp.contract.WifiContract;
import com.priribex.hait.online.mvp.model.WifiModel;
import com.priribex.hait.online.mvp.model.WifiModelFactory;
import com.priribex.hait.online.mvp.presenter.WifiPresenter;
import com.priribex.hait.online.mvp.presenter.WifiPresenterFactory;
import com.priribex.hait.online.mvp.presenter.WifiPresenterInjector;
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiAccountActivity;
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiAccountAddActivity;
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiHomeActivity;
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiLogoutActivity;
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiTimeActivity;
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiUpdatePwdActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWifiComponent implements WifiComponent {
    /**
     * Reads the repository manager from appComponent on each get; only wifiModelProvider caches
     * its result.
     */
    private RepositoryManagerProvider repositoryManagerProvider;

    /**
     * DoubleCheck makes this return the same WifiModel for the life of the component; the model is
     * created lazily when the first presenter is built.
     */
    private Provider<WifiModel> wifiModelProvider;

    /**
     * This view is given to every presenter the component creates, whichever activity is injected.
     */
    private WifiContract.WifiView view;

    private AppComponent appComponent;

    private DaggerWifiComponent(Builder builder) {
        initialize(builder);
    }

    public static WifiComponent.Builder builder() {
        return new Builder();
    }

    private WifiPresenter createPresenter() {
        // The presenter is not cached: each call, and so each inject, yields a new presenter that
        // shares the one WifiModel.
        return injectPresenter(WifiPresenterFactory.newInstance(wifiModelProvider.get(), view));
    }

    private void initialize(final Builder builder) {
        // Order matters here because the model provider wraps repositoryManagerProvider, so that
        // provider must exist first. Nothing is fetched from appComponent until a presenter is
        // created.
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.wifiModelProvider = DoubleCheck.provider(WifiModelFactory.create(repositoryManagerProvider));
        this.view = builder.view;
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(WifiLogoutActivity wifiLogoutActivity) {
        injectActivity(wifiLogoutActivity);
    }

    @Override
    public void inject(WifiHomeActivity wifiHomeActivity) {
        injectActivity(wifiHomeActivity);
    }

    @Override
    public void inject(WifiAccountActivity wifiAccountActivity) {
        injectActivity(wifiAccountActivity);
    }

    @Override
    public void inject(WifiAccountAddActivity wifiAccountAddActivity) {
        injectActivity(wifiAccountAddActivity);
    }

    @Override
    public void inject(WifiTimeActivity wifiTimeActivity) {
        injectActivity(wifiTimeActivity);
    }

    @Override
    public void inject(WifiUpdatePwdActivity wifiUpdatePwdActivity) {
        injectActivity(wifiUpdatePwdActivity);
    }

    private WifiPresenter injectPresenter(WifiPresenter instance) {
        // Each dependency is fetched fresh from appComponent. A null throws NullPointerException
        // with this message rather than leaving the field unset.
        WifiPresenterInjector.setApplication(instance, Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
        WifiPresenterInjector.setRxErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        WifiPresenterInjector.setAppManager(instance, Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private WifiLogoutActivity injectActivity(WifiLogoutActivity instance) {
        // The presenter is built and fully filled before it is handed to the activity, so the
        // activity never holds a half-injected presenter.
        BaseActivity_MembersInjector.injectMPresenter(instance, createPresenter());
        return instance;
    }

    private WifiHomeActivity injectActivity(WifiHomeActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, createPresenter());
        return instance;
    }

    private WifiAccountActivity injectActivity(WifiAccountActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, createPresenter());
        return instance;
    }

    private WifiAccountAddActivity injectActivity(WifiAccountAddActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, createPresenter());
        return instance;
    }

    private WifiTimeActivity injectActivity(WifiTimeActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, createPresenter());
        return instance;
    }

    private WifiUpdatePwdActivity injectActivity(WifiUpdatePwdActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, createPresenter());
        return instance;
    }

    /**
     * This Builder is the only way to obtain a component: builder() returns one, and build()
     * checks both fields.
     */
    private static final class Builder implements WifiComponent.Builder {
        private AppComponent appComponent;

        private WifiContract.WifiView view;

        @Override
        public WifiComponent.Builder view(WifiContract.WifiView view) {
            return setView(view);
        }

        @Override
        public WifiComponent.Builder appComponent(AppComponent appComponent) {
            return setAppComponent(appComponent);
        }

        @Override
        public WifiComponent build() {
            // Both checks run at build time, so a missing dependency fails here rather than on the
            // first inject.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(WifiContract.WifiView.class.getCanonicalName() + " must be set");
            }
            return new DaggerWifiComponent(this);
        }

        public Builder setView(WifiContract.WifiView view) {
            // Null is rejected when set, with NullPointerException, so build() only sees a null
            // field if the setter was never called.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        @Override
        public IRepositoryManager get() {
            return getRepositoryManager();
        }

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public IRepositoryManager getRepositoryManager() {
            // The repository manager is fetched on every get, and a null from the AppComponent
            // throws here.
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
