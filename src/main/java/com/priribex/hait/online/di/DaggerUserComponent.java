/*
 * Wires the user list screen. initialize turns the builder's view and AppComponent into providers,
 * most of them wrapped in DoubleCheck so each value is made once per component. The presenter
 * factory and the activity both draw on the same cached list and adapter providers.
 * injectUserActivity pulls the presenter, RxPermissions, layout manager and adapter from these
 * providers in that order. AppComponent services come through small nested providers that query it
 * on each get(), so a null service first fails during injection, not at build time.
 */
package com.priribex.hait.online.di;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.priribex.hait.online.di.module.AdapterFactory;
import com.priribex.hait.online.di.module.LayoutManagerFactory;
import com.priribex.hait.online.di.module.RxPermissionsFactory;
import com.priribex.hait.online.di.module.UserListFactory;
import com.priribex.hait.online.mvp.contract.UserContract;
import com.priribex.hait.online.mvp.model.UserModel;
import com.priribex.hait.online.mvp.model.UserModelFactory;
import com.priribex.hait.online.mvp.model.entity.User;
import com.priribex.hait.online.mvp.presenter.UserPresenter;
import com.priribex.hait.online.mvp.presenter.UserPresenterFactory;
import com.priribex.hait.online.mvp.ui.activity.UserActivity;
import com.priribex.hait.online.mvp.ui.activity.UserActivityFieldSetter;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerUserComponent implements UserComponent {
  private UserRepositoryManagerProvider repositoryManagerProvider;

  private Provider<UserModel> userModelProvider;

  private Provider<UserContract.View> userViewProvider;

  private UserErrorHandlerProvider errorHandlerProvider;

  private UserAppManagerProvider appManagerProvider;

  private UserApplicationProvider applicationProvider;

  /**
   * Cached list. Both the adapter factory and the presenter factory take this provider, so they
   * see one list instance per component.
   */
  private Provider<List<User>> usersProvider;

  /**
   * Cached, so whatever the presenter's provider yields is the same adapter the activity's adapter
   * field receives.
   */
  private Provider<RecyclerView.Adapter> recyclerAdapterProvider;

  private Provider<UserPresenter> userPresenterProvider;

  private Provider<RxPermissions> rxPermissionsProvider;

  private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  private DaggerUserComponent(Builder builder) {
      initialize(builder);
  }

  public static UserComponent.Builder builder() {
      return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Assignment order matters because each factory reads these fields when called. usersProvider
    // must exist before the adapter provider, and both before the presenter provider.
    this.repositoryManagerProvider = new UserRepositoryManagerProvider(builder.appComponent);
    this.userModelProvider =
            DoubleCheck.provider(UserModelFactory.create(repositoryManagerProvider));
    // Feeds the presenter, RxPermissions and the layout manager, so all three get the builder's
    // view.
    this.userViewProvider = InstanceFactory.create(builder.view);
    this.errorHandlerProvider = new UserErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new UserAppManagerProvider(builder.appComponent);
    this.applicationProvider = new UserApplicationProvider(builder.appComponent);
    this.usersProvider = DoubleCheck.provider(UserListFactory.create());
    this.recyclerAdapterProvider =
            DoubleCheck.provider(
                    AdapterFactory.create(
                            usersProvider));
    // Seven providers are passed in this order: model, view, error handler, app manager,
    // application, users, adapter. The factory's parameters must follow the same order.
    this.userPresenterProvider =
            DoubleCheck.provider(
                    UserPresenterFactory.newInstance(
                            userModelProvider,
                            userViewProvider,
                            errorHandlerProvider,
                            appManagerProvider,
                            applicationProvider,
                            usersProvider,
                            recyclerAdapterProvider));
    // Both are built from the view rather than from AppComponent, and both are cached, so one
    // RxPermissions and one layout manager exist per component.
    this.rxPermissionsProvider = DoubleCheck.provider(RxPermissionsFactory.create(userViewProvider));
    this.layoutManagerProvider = DoubleCheck.provider(LayoutManagerFactory.create(userViewProvider));
  }

  @Override
  public void inject(UserActivity userActivity) {
    injectUserActivity(userActivity);
  }

  private UserActivity injectUserActivity(UserActivity instance) {
    // Whichever get() first asks for the adapter creates it. The setAdapter call below receives
    // that same cached instance, as does anything the presenter's provider handed on.
    BaseActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());

    UserActivityFieldSetter.setRxPermissions(instance, rxPermissionsProvider.get());
    UserActivityFieldSetter.setLayoutManager(instance, layoutManagerProvider.get());
    UserActivityFieldSetter.setAdapter(instance, recyclerAdapterProvider.get());

    return instance;
  }

  private static final class Builder implements UserComponent.Builder {
      private UserContract.View view;
      private AppComponent appComponent;
      @Override
      public Builder view(UserContract.View view) {
          // Null is rejected here with NullPointerException, so build() only fails on view when
          // this setter was never called.
          this.view = Preconditions.checkNotNull(view);
          return this;
      }
      @Override
      public Builder appComponent(AppComponent appComponent) {
          this.appComponent = Preconditions.checkNotNull(appComponent);
          return this;
      }
    @Override
    public UserComponent build() {
        // The appComponent check comes first, so a builder missing both values reports
        // AppComponent.
        if (appComponent == null) {
          throw new IllegalStateException(
              AppComponent.class.getCanonicalName() + " must be set");
        }
        if (view == null) {
            throw new IllegalStateException(
                UserContract.View.class.getCanonicalName() + " must be set");
        }
        return new DaggerUserComponent(this);
    }
  }

  /**
   * Asks AppComponent again on every get(). Caching happens only in the DoubleCheck wrapper around
   * the model provider that consumes this one.
   */
  private static class UserRepositoryManagerProvider implements Provider<IRepositoryManager> {
     private final AppComponent appComponent;
      UserRepositoryManagerProvider(AppComponent appComponent) {
          this.appComponent = appComponent;
      }

      @Override
      public IRepositoryManager get() {
        return provideRepositoryManager();
      }

      public IRepositoryManager provideRepositoryManager() {
          return Preconditions.checkNotNull(this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
      }
  }

  private static class UserErrorHandlerProvider implements Provider<RxErrorHandler> {
     private final AppComponent appComponent;
      UserErrorHandlerProvider(AppComponent appComponent) {
          this.appComponent = appComponent;
      }
      @Override
      public RxErrorHandler get() {
        return provideErrorHandler();
      }

      public RxErrorHandler provideErrorHandler() {
          // checkNotNull turns a null error handler into NullPointerException with this message,
          // thrown when the presenter is first built.
          return Preconditions.checkNotNull(this.appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
      }
  }

  private static class UserAppManagerProvider implements Provider<AppManager> {
     private final AppComponent appComponent;
      UserAppManagerProvider(AppComponent appComponent) {
          this.appComponent = appComponent;
      }
      @Override
      public AppManager get() {
        return provideAppManager();
      }

      public AppManager provideAppManager() {
          return Preconditions.checkNotNull(this.appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
      }
  }

  private static class UserApplicationProvider implements Provider<Application> {
     private final AppComponent appComponent;
      UserApplicationProvider(AppComponent appComponent) {
          this.appComponent = appComponent;
      }
      @Override
      public Application get() {
          return provideApplication();
      }
      public Application provideApplication() {
          return Preconditions.checkNotNull(this.appComponent.application(), "Cannot return null from a non-@Nullable component method");
      }
  }
}
