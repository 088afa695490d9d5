/*
 * Wires the lobby screens. A builder collects a view and the app-wide AppComponent, and each
 * inject call builds a fresh LobbyModel and LobbyPresenter and stores the presenter in the
 * target's presenter field. Nothing is cached, so two inject calls on one component give two
 * separate presenters and models, both bound to the same view. Services are read from appComponent
 * only at inject time, never at build time. A null from any of its accessors therefore shows up as
 * a NullPointerException during injection.
 */
package com.priribex.hait.online.di;

import com.priribex.hait.online.mvp.contract.ApplyContract;
import com.priribex.hait.online.mvp.model.LobbyModel;
import com.priribex.hait.online.mvp.model.LobbyModelFactory;
import com.priribex.hait.online.mvp.model.LobbyModelMembersInjector;
import com.priribex.hait.online.mvp.presenter.LobbyPresenter;
import com.priribex.hait.online.mvp.presenter.LobbyPresenterFactory;
import com.priribex.hait.online.mvp.presenter.LobbyPresenterInjector;
import com.priribex.hait.online.mvp.ui.activity.lobby.LobbySearchActivity;
import com.priribex.hait.online.mvp.ui.fragment.main.LobbyFragment;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerLobbyComponent implements LobbyComponent {

    /**
     * Set once from the builder. build() guarantees it is non-null, and every presenter this
     * component makes receives this same reference.
     */
    private ApplyContract.ApplyView view;

    private AppComponent appComponent;

    private DaggerLobbyComponent(Builder builder) {
        initialize(builder);
    }

    public static LobbyComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Builds the model in two steps: the factory constructs it with the repository manager, then
     * injectModel sets Gson and Application on it. The factory result is incomplete until
     * injectModel returns.
     */
    private LobbyModel getLobbyModel() {
        return injectModel(
                LobbyModelFactory.provideInstance(
                        Preconditions.checkNotNull(
                                this.appComponent.repositoryManager(),
                                "Cannot return null from a non-@Nullable component method")));
    }

    private LobbyPresenter getLobbyPresenter() {
        // The model is made first, then the presenter is constructed with model and view, and only
        // after that are its other members set. The presenter constructor cannot rely on them.
        return injectPresenter(
                LobbyPresenterFactory.newInstance(this.getLobbyModel(), this.view));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Only copies references. No appComponent accessor runs here, so building the component
        // makes no service calls.
        this.appComponent = builder.appComponent;

        this.view = builder.view;
    }

    @Override
    public void inject(LobbyFragment lobbyFragment) {
        injectLobbyFragment(lobbyFragment);
    }

    @Override
    public void inject(LobbySearchActivity lobbySearchActivity) {
        injectLobbySearchActivity(lobbySearchActivity);
    }

    private LobbyModel injectModel(LobbyModel instance) {
        // Preconditions.checkNotNull throws NullPointerException with the given message if the
        // accessor returns null, so injection stops before a half-set model is returned.
        LobbyModelMembersInjector.injectGson(
                instance,
                Preconditions.checkNotNull(
                        this.appComponent.gson(),
                        "Cannot return null from a non-@Nullable component method"));
        LobbyModelMembersInjector.injectApplication(
                instance,
                Preconditions.checkNotNull(
                        this.appComponent.application(),
                        "Cannot return null from a non-@Nullable component method"));

        return instance;
    }

    private LobbyPresenter injectPresenter(LobbyPresenter instance) {
        // Sets four members in order: error handler, application, image loader, app manager. A
        // null from one accessor throws and leaves the later members unset.
        LobbyPresenterInjector.injectErrorHandler(
                instance,
                Preconditions.checkNotNull(
                        this.appComponent.rxErrorHandler(),
                        "Cannot return null from a non-@Nullable component method"));
        LobbyPresenterInjector.injectApplication(
                instance,
                Preconditions.checkNotNull(
                        this.appComponent.application(),
                        "Cannot return null from a non-@Nullable component method"));
        LobbyPresenterInjector.injectImageLoader(
                instance,
                Preconditions.checkNotNull(
                        this.appComponent.imageLoader(),
                        "Cannot return null from a non-@Nullable component method"));
        LobbyPresenterInjector.injectAppManager(
                instance,
                Preconditions.checkNotNull(
                        this.appComponent.appManager(),
                        "Cannot return null from a non-@Nullable component method"));

        return instance;
    }

    private LobbyFragment injectLobbyFragment(LobbyFragment instance) {
        // Each call gets a new presenter, so the fragment and the search activity never share one.
        BaseFragment_MembersInjector.injectMPresenter(instance, getLobbyPresenter());

        return instance;
    }

    private LobbySearchActivity injectLobbySearchActivity(LobbySearchActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getLobbyPresenter());

        return instance;
    }

    private static final class Builder implements LobbyComponent.Builder {
        private ApplyContract.ApplyView view;

        private AppComponent appComponent;

        @Override
        public Builder view(ApplyContract.ApplyView view) {
            // Rejects null at once with NullPointerException. The check in build() therefore only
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
        public LobbyComponent build() {
            // The appComponent check runs first, so a builder with neither value set reports
            // AppComponent.
            if (appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(
                        com.priribex.hait.online.mvp.contract.ApplyContract.ApplyView.class
                                .getCanonicalName() + " must be set");
            }
            return new DaggerLobbyComponent(this);
        }
    }
}
