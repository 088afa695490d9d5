/*
 * Wires the login flow. A builder takes a LoginView and the AppComponent, and each of the four
 * inject methods builds its own LoginModel and LoginPresenter and stores the presenter in the
 * target's presenter field. Nothing is cached: a register fragment, login fragment, launch
 * activity and password activity injected from one component get four separate presenters sharing
 * one view. The repository manager and the presenter's members are read from appComponent only
 * when a presenter is made. A null among them fails the inject call, not build().
 */
package com.priribex.hait.online.di;

import com.priribex.hait.online.mvp.contract.LoginContract;
import com.priribex.hait.online.mvp.model.LoginModel;
import com.priribex.hait.online.mvp.presenter.LoginPresenter;
import com.priribex.hait.online.mvp.presenter.LoginPresenterFactory;
import com.priribex.hait.online.mvp.presenter.LoginPresenterInjector;
import com.priribex.hait.online.mvp.ui.activity.launch.LaunchActivity;
import com.priribex.hait.online.mvp.ui.activity.login.UpdatePwdActivity;
import com.priribex.hait.online.mvp.ui.fragment.login.LoginFragment;
import com.priribex.hait.online.mvp.ui.fragment.login.RegisterFragment;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerLoginComponent implements LoginComponent {

    private LoginContract.LoginView view;

    private AppComponent appComponent;

    private DaggerLoginComponent(Builder builder) {
        initialize(builder);
    }

    public static LoginComponent.Builder builder() {
        return new Builder();
    }

    /**
     * The repository manager is the model's only dependency and goes in through the constructor,
     * so no setter step follows. A null manager throws NullPointerException before any model
     * exists.
     */
    private LoginModel getLoginModel() {
        return new LoginModel(
                Preconditions.checkNotNull(
                        this.appComponent.repositoryManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The view is the instance passed to view(), so every presenter made by one component
     * is bound to that same view.
     */
    private LoginPresenter getLoginPresenter() {
        return injectPresenter(
                LoginPresenterFactory.newInstance(this.getLoginModel(), this.view));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Plain reference copies. build() has already ensured both are non-null, and no
        // appComponent accessor runs until the first inject.
        this.appComponent = builder.appComponent;

        this.view = builder.view;
    }

    @Override
    public void inject(RegisterFragment registerFragment) {
        injectRegisterFragment(registerFragment);
    }

    @Override
    public void inject(LoginFragment loginFragment) {
        injectLoginFragment(loginFragment);
    }

    @Override
    public void inject(LaunchActivity launchActivity) {
        injectLaunchActivity(launchActivity);
    }

    @Override
    public void inject(UpdatePwdActivity updatePwdActivity) {
        injectUpdatePwdActivity(updatePwdActivity);
    }

    private LoginPresenter injectPresenter(LoginPresenter instance) {
        // Runs after the presenter constructor returns, so the constructor cannot see these
        // members. The order is error handler, application, image loader, app manager. A null from
        // one accessor throws and leaves the rest unset on a presenter that is then never handed
        // out.
        LoginPresenterInjector.injectErrorHandler(
                instance,
                Preconditions.checkNotNull(
                        this.appComponent.rxErrorHandler(),
                        "Cannot return null from a non-@Nullable component method"));
        LoginPresenterInjector.injectApplication(
                instance,
                Preconditions.checkNotNull(
                        this.appComponent.application(),
                        "Cannot return null from a non-@Nullable component method"));
        LoginPresenterInjector.injectImageLoader(
                instance,
                Preconditions.checkNotNull(
                        this.appComponent.imageLoader(),
                        "Cannot return null from a non-@Nullable component method"));
        LoginPresenterInjector.injectAppManager(
                instance,
                Preconditions.checkNotNull(
                        this.appComponent.appManager(),
                        "Cannot return null from a non-@Nullable component method"));

        return instance;
    }

    private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
        // Fragments go through BaseFragment's injector and activities through BaseActivity's. Each
        // one calls getLoginPresenter, so each target gets a fresh presenter.
        BaseFragment_MembersInjector.injectMPresenter(instance, getLoginPresenter());

        return instance;
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getLoginPresenter());

        return instance;
    }

    private LaunchActivity injectLaunchActivity(LaunchActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());

        return instance;
    }

    private UpdatePwdActivity injectUpdatePwdActivity(UpdatePwdActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());

        return instance;
    }

    private static final class Builder implements LoginComponent.Builder {
        private LoginContract.LoginView view;

        private AppComponent appComponent;

        @Override
        public Builder view(LoginContract.LoginView view) {
            // Null is rejected here with NullPointerException. The later check in build() only
            // catches a setter that was never called.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public LoginComponent build() {
            // Checked in this order, so a builder missing both values reports AppComponent first.
            // No component is created until both checks pass.
            if (appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(
                        com.priribex.hait.online.mvp.contract.LoginContract.LoginView.class
                                .getCanonicalName() + " must be set");
            }
            return new DaggerLoginComponent(this);
        }
    }
}
