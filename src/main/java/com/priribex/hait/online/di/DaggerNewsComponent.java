/*
 * Wires the news and notice screens. A builder supplies a NewsView and the AppComponent, and each
 * of six inject methods builds a new NewsModel and NewsPresenter and stores the presenter in the
 * target's presenter field. No instance is cached, so every activity or fragment gets its own
 * presenter, all bound to the one view passed to the builder. The presenter receives its error
 * handler, application and app manager through setters after construction; this component sets no
 * image loader on it. Services are read from appComponent only during injection.
 */
package com.priribex.hait.online.di;

import com.priribex.hait.online.mvp.contract.NewsContract;
import com.priribex.hait.online.mvp.model.NewsModel;
import com.priribex.hait.online.mvp.presenter.NewsPresenter;
import com.priribex.hait.online.mvp.presenter.NewsPresenterFactory;
import com.priribex.hait.online.mvp.presenter.NewsPresenterInjector;
import com.priribex.hait.online.mvp.ui.activity.WapHomeActivity;
import com.priribex.hait.online.mvp.ui.activity.news.NewsActivity;
import com.priribex.hait.online.mvp.ui.activity.news.NewsHomeActivity;
import com.priribex.hait.online.mvp.ui.activity.news.NewsSearchActivity;
import com.priribex.hait.online.mvp.ui.fragment.main.NoticeFragment;
import com.priribex.hait.online.mvp.ui.fragment.news.NewsFragment;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerNewsComponent implements NewsComponent {

    private NewsContract.NewsView view;

    private AppComponent appComponent;

    private DaggerNewsComponent(Builder builder) {
        initialize(builder);
    }

    public static NewsComponent.Builder builder() {
        return new Builder();
    }

    private NewsModel getNewsModel() {
        // The repository manager is checked before the constructor runs, so a null manager throws
        // NullPointerException and no model is made.
        return new NewsModel(
                Preconditions.checkNotNull(
                        this.appComponent.repositoryManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Model first, then the presenter with the view from view(), then member setting. The
     * presenter constructor therefore sees no error handler, application or app manager yet.
     */
    private NewsPresenter getNewsPresenter() {
        return injectPresenter(
                NewsPresenterFactory.newInstance(this.getNewsModel(), this.view));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Plain reference copies. build() has already ensured both are non-null, and no
        // appComponent accessor is called here.
        this.appComponent = builder.appComponent;

        this.view = builder.view;
    }

    @Override
    public void inject(NewsActivity newsActivity) {
        injectNewsActivity(newsActivity);
    }

    @Override
    public void inject(WapHomeActivity wapHomeActivity) {
        injectWapHomeActivity(wapHomeActivity);
    }

    @Override
    public void inject(NewsHomeActivity newsHomeActivity) {
        injectNewsHomeActivity(newsHomeActivity);
    }

    @Override
    public void inject(NewsFragment newsFragment) {
        injectNewsFragment(newsFragment);
    }

    @Override
    public void inject(NewsSearchActivity newsSearchActivity) {
        injectNewsSearchActivity(newsSearchActivity);
    }

    @Override
    public void inject(NoticeFragment noticeFragment) {
        injectNoticeFragment(noticeFragment);
    }

    private NewsPresenter injectPresenter(NewsPresenter instance) {
        // Three setters run in this order: error handler, application, app manager. If one
        // accessor returns null, the NullPointerException stops the sequence. The later members
        // stay unset on a presenter that is never handed out.
        NewsPresenterInjector.setRxErrorHandler(
                instance,
                Preconditions.checkNotNull(
                        this.appComponent.rxErrorHandler(),
                        "Cannot return null from a non-@Nullable component method"));
        NewsPresenterInjector.setApplication(
                instance,
                Preconditions.checkNotNull(
                        this.appComponent.application(),
                        "Cannot return null from a non-@Nullable component method"));
        NewsPresenterInjector.setAppManager(
                instance,
                Preconditions.checkNotNull(
                        this.appComponent.appManager(),
                        "Cannot return null from a non-@Nullable component method"));

        return instance;
    }

    private NewsActivity injectNewsActivity(NewsActivity instance) {
        // Activities and fragments use different base injectors, but each call asks
        // getNewsPresenter for a fresh instance. No two targets share a presenter.
        BaseActivity_MembersInjector.injectMPresenter(instance, getNewsPresenter());

        return instance;
    }

    private WapHomeActivity injectWapHomeActivity(WapHomeActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getNewsPresenter());

        return instance;
    }

    private NewsHomeActivity injectNewsHomeActivity(NewsHomeActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getNewsPresenter());

        return instance;
    }

    private NewsFragment injectNewsFragment(NewsFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getNewsPresenter());

        return instance;
    }

    private NewsSearchActivity injectNewsSearchActivity(NewsSearchActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getNewsPresenter());

        return instance;
    }

    private NoticeFragment injectNoticeFragment(NoticeFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getNewsPresenter());

        return instance;
    }

    private static final class Builder implements NewsComponent.Builder {
        private NewsContract.NewsView view;

        private AppComponent appComponent;

        @Override
        public Builder view(NewsContract.NewsView view) {
            // Null is rejected here with NullPointerException. The check in build() therefore only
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
        public NewsComponent build() {
            // Both values must be set before a component exists. The appComponent check runs
            // first, so a builder missing both reports AppComponent.
            if (appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(
                        NewsContract.NewsView.class.getCanonicalName() + " must be set");
            }
            return new DaggerNewsComponent(this);
        }
    }
}
