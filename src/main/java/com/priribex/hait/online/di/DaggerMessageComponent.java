/*
 * Wires the message screen through Dagger providers instead of direct construction. initialize
 * builds one provider per dependency, using small nested classes that read each service from
 * AppComponent on every get(). The model and presenter providers are wrapped in DoubleCheck: the
 * first inject creates them, and later injects on the same component reuse that presenter and
 * model. A component from a new builder starts with empty caches. AppComponent accessors are not
 * called at build time, so a null from one first surfaces as NullPointerException when the
 * presenter is first created.
 */
package com.priribex.hait.online.di;

import android.app.Application;

import com.priribex.hait.online.mvp.contract.MessageContract;
import com.priribex.hait.online.mvp.model.MessageModel;
import com.priribex.hait.online.mvp.model.MessageModelFactory;
import com.priribex.hait.online.mvp.presenter.MessagePresenter;
import com.priribex.hait.online.mvp.presenter.MessagePresenterFactory;
import com.priribex.hait.online.mvp.ui.activity.message.MessageActivity;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerMessageComponent implements MessageComponent {
    private MessageRepositoryManagerProvider repositoryManagerProvider;

    private MessageGsonProvider gsonProvider;

    /**
     * Shared by the model factory and the presenter factory, so both read the application through
     * this one provider object.
     */
    private MessageApplicationProvider applicationProvider;

    /**
     * Wrapped in DoubleCheck, so at most one model is built per component, however many times this
     * provider is asked.
     */
    private Provider<MessageModel> messageModelProvider;

    /**
     * Wraps the builder's view, which build() has checked is non-null. Every get() returns that
     * same view.
     */
    private Provider<MessageContract.MessageView> viewProvider;

    private MessageErrorHandlerProvider errorHandlerProvider;

    private MessageImageLoaderProvider imageLoaderProvider;

    private MessageAppManagerProvider appManagerProvider;

    /**
     * Cached like the model, so repeated inject calls hand the activity the same presenter
     * instance.
     */
    private Provider<MessagePresenter> messagePresenterProvider;

    private DaggerMessageComponent(Builder builder) {
        initialize(builder);
    }

    public static MessageComponent.Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Assignment order matters. Each factory call below reads these fields at the moment it
        // runs, so a provider assigned after the factory that uses it would be passed in as null.
        this.repositoryManagerProvider = new MessageRepositoryManagerProvider(builder.appComponent);
        this.gsonProvider = new MessageGsonProvider(builder.appComponent);
        this.applicationProvider = new MessageApplicationProvider(builder.appComponent);
        // Given providers rather than values. DoubleCheck defers building the model until its
        // first get(), so none of the three services is fetched here.
        this.messageModelProvider =
                DoubleCheck.provider(
                        MessageModelFactory.create(
                                repositoryManagerProvider, gsonProvider, applicationProvider));
        this.viewProvider = InstanceFactory.create(builder.view);
        this.errorHandlerProvider = new MessageErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new MessageImageLoaderProvider(builder.appComponent);
        this.appManagerProvider = new MessageAppManagerProvider(builder.appComponent);
        // Six providers are passed in this order: model, view, error handler, application, image
        // loader, app manager. The factory's parameter order must match if either side changes.
        this.messagePresenterProvider =
                DoubleCheck.provider(
                        MessagePresenterFactory.newFactory(
                                messageModelProvider,
                                viewProvider,
                                errorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appManagerProvider));
    }

    @Override
    public void inject(MessageActivity messageActivity) {
        injectMessageActivity(messageActivity);
    }

    private MessageActivity injectMessageActivity(MessageActivity instance) {
        // The first call builds the presenter through the cached provider. A null service from
        // appComponent surfaces here as NullPointerException; later calls return the cached
        // presenter.
        BaseActivity_MembersInjector.injectMPresenter(instance, messagePresenterProvider.get());

        return instance;
    }

    private static final class Builder implements MessageComponent.Builder {
        private MessageContract.MessageView view;

        private AppComponent appComponent;

        @Override
        public Builder view(MessageContract.MessageView view) {
            // Null is rejected at once with NullPointerException, so build() only fails on view
            // when this setter was never called.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public MessageComponent build() {
            // The appComponent check comes first, so a builder missing both values reports
            // AppComponent.
            if (appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(
                        MessageContract.MessageView.class.getCanonicalName() + " must be set");
            }
            return new DaggerMessageComponent(this);
        }
    }

    /**
     * Holds the AppComponent, not the manager, and asks it again on every get(). Any caching comes
     * only from the DoubleCheck wrappers around the providers that consume it.
     */
    private static class MessageRepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        MessageRepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return provideRepositoryManager();
        }

        public IRepositoryManager provideRepositoryManager() {
            // checkNotNull turns a null from the accessor into NullPointerException with this
            // message.
            return Preconditions.checkNotNull(
                    this.appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class MessageGsonProvider implements Provider<Gson> {
        private final AppComponent appComponent;

        MessageGsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return provideGson();
        }

        public Gson provideGson() {
            return Preconditions.checkNotNull(
                    this.appComponent.gson(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class MessageApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        MessageApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return provideApplication();
        }

        public Application provideApplication() {
            return Preconditions.checkNotNull(
                    this.appComponent.application(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern as the other nested providers: it stores AppComponent and looks up the error
     * handler on each get().
     */
    private static class MessageErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        MessageErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return provideErrorHandler();
        }

        public RxErrorHandler provideErrorHandler() {
            return Preconditions.checkNotNull(
                    this.appComponent.rxErrorHandler(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class MessageImageLoaderProvider implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        MessageImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return provideImageLoader();
        }

        public ImageLoader provideImageLoader() {
            return Preconditions.checkNotNull(
                    this.appComponent.imageLoader(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class MessageAppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        MessageAppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return provideAppManager();
        }

        public AppManager provideAppManager() {
            return Preconditions.checkNotNull(
                    this.appComponent.appManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
