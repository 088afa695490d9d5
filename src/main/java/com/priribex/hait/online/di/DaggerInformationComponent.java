/*
 * Builds InformationPresenter instances by hand for a fixed set of screens. A caller gives the
 * Builder the AppComponent and the InformationView, and build checks that both were set. Each
 * inject call then takes the repository manager, Gson and application from the AppComponent to
 * make a model, and wraps that model in a presenter bound to the stored view. It adds the error
 * handler, image loader and app manager, and writes the presenter into the screen's mPresenter
 * field. The only shared state is the two references copied from the Builder.
 */
package com.priribex.hait.online.di;

import com.priribex.hait.online.mvp.contract.InformationContract;
import com.priribex.hait.online.mvp.model.InformationModel;
import com.priribex.hait.online.mvp.model.InformationModelFactory;
import com.priribex.hait.online.mvp.model.InformationModelMembersInjector;
import com.priribex.hait.online.mvp.presenter.InformationPresenter;
import com.priribex.hait.online.mvp.presenter.InformationPresenterFactory;
import com.priribex.hait.online.mvp.presenter.InformationPresenterInjector;
import com.priribex.hait.online.mvp.ui.activity.information.ClassDormitoryActivity;
import com.priribex.hait.online.mvp.ui.activity.information.ClassMemberActivity;
import com.priribex.hait.online.mvp.ui.activity.information.ClassMemberSearchActivity;
import com.priribex.hait.online.mvp.ui.activity.information.DormitoryMemberActivity;
import com.priribex.hait.online.mvp.ui.activity.information.InformationActivity;
import com.priribex.hait.online.mvp.ui.activity.information.informationPerfect.AddressAddActivity;
import com.priribex.hait.online.mvp.ui.activity.information.informationPerfect.EnrollmentActivity;
import com.priribex.hait.online.mvp.ui.activity.information.informationPerfect.FamilyActivity;
import com.priribex.hait.online.mvp.ui.activity.information.informationPerfect.FamilyAddActivity;
import com.priribex.hait.online.mvp.ui.activity.information.informationPerfect.PerfectContentActivity;
import com.priribex.hait.online.mvp.ui.activity.information.informationPerfect.PerfectHomeActivity;
import com.priribex.hait.online.mvp.ui.activity.information.informationPerfect.StudyAddActivity;
import com.priribex.hait.online.mvp.ui.activity.information.informationPerfect.StudyHomeActivity;
import com.priribex.hait.online.mvp.ui.activity.navigation.NavigationHomeActivity;
import com.priribex.hait.online.mvp.ui.activity.payment.PaymentActivity;
import com.priribex.hait.online.mvp.ui.fragment.main.MineFragment;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.Preconditions;

/**
 * Supplies an InformationPresenter to the student-information screens and the Mine tab. Nothing
 * is scoped, so each inject call builds a new InformationModel and InformationPresenter.
 */
public final class DaggerInformationComponent implements InformationComponent {

    /**
     * Every presenter built here reports to this view, whatever object inject receives; the
     * screens shown pass themselves both to view and to inject.
     */
    private InformationContract.InformationView view;

    /**
     * The source of every dependency; it is read on each inject call and nothing from it is cached
     * here.
     */
    private AppComponent appComponent;

    /**
     * Private, so only Builder.build creates instances, and only after both references have been
     * checked.
     */
    private DaggerInformationComponent(Builder builder) {
        this.appComponent = builder.appComponent;
        this.view = builder.view;
    }

    /**
     * Returns the interface type, so callers see only the appComponent, view and build steps.
     */
    public static InformationComponent.Builder builder() {
        return new Builder();
    }

    /**
     * A null repository manager throws NullPointerException with the given message here, before
     * any model exists. Gson and the application are set on the model after it is constructed.
     */
    private InformationModel getInformationModel() {
        InformationModel instance = InformationModelFactory.newInformationModel(
                Preconditions.checkNotNull(
                        this.appComponent.repositoryManager(),
                        "Cannot return null from a non-@Nullable component method"));
        InformationModelMembersInjector.injectGson(instance, this.appComponent.gson());
        InformationModelMembersInjector.injectApplication(instance, this.appComponent.application());
        return instance;
    }

    private InformationPresenter getInformationPresenter() {
        // The model is built first because the factory takes it together with the view; each
        // presenter gets its own model.
        InformationPresenter instance =
                InformationPresenterFactory.newInstance(this.getInformationModel(), this.view);
        // The error handler, application, image loader and app manager are set after newInstance
        // returns, so none of them is present during the presenter's constructor.
        InformationPresenterInjector.injectErrorHandler(instance, this.appComponent.rxErrorHandler());
        InformationPresenterInjector.injectApplication(instance, this.appComponent.application());
        InformationPresenterInjector.injectImageLoader(instance, this.appComponent.imageLoader());
        InformationPresenterInjector.injectAppManager(instance, this.appComponent.appManager());
        return instance;
    }

    @Override
    public void inject(NavigationHomeActivity activity) {
        // Calling inject twice on one screen replaces its presenter with a fresh one that has a
        // new model.
        BaseActivity_MembersInjector.injectMPresenter(activity, getInformationPresenter());
    }

    @Override
    public void inject(InformationActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, getInformationPresenter());
    }

    @Override
    public void inject(ClassMemberActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, getInformationPresenter());
    }

    @Override
    public void inject(ClassMemberSearchActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, getInformationPresenter());
    }

    @Override
    public void inject(DormitoryMemberActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, getInformationPresenter());
    }

    @Override
    public void inject(ClassDormitoryActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, getInformationPresenter());
    }

    @Override
    public void inject(PerfectHomeActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, getInformationPresenter());
    }

    @Override
    public void inject(PerfectContentActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, getInformationPresenter());
    }

    @Override
    public void inject(FamilyActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, getInformationPresenter());
    }

    @Override
    public void inject(FamilyAddActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, getInformationPresenter());
    }

    @Override
    public void inject(StudyHomeActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, getInformationPresenter());
    }

    @Override
    public void inject(StudyAddActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, getInformationPresenter());
    }

    @Override
    public void inject(AddressAddActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, getInformationPresenter());
    }

    @Override
    public void inject(EnrollmentActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, getInformationPresenter());
    }

    @Override
    public void inject(PaymentActivity activity) {
        // The payment screen gets the same presenter type as the information screens; nothing in
        // this component varies by screen.
        BaseActivity_MembersInjector.injectMPresenter(activity, getInformationPresenter());
    }

    @Override
    public void inject(MineFragment fragment) {
        // Fragments receive the presenter through the fragment injector; the presenter is built
        // the same way.
        BaseFragment_MembersInjector.injectMPresenter(fragment, getInformationPresenter());
    }

    /**
     * The setters reject null at once and build rejects an unset reference, so a component never
     * holds a null view or AppComponent.
     */
    private static final class Builder implements InformationComponent.Builder {
        private InformationContract.InformationView view;

        private AppComponent appComponent;

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // Preconditions.checkNotNull throws NullPointerException on null; calling the setter
            // again simply replaces the earlier value.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(InformationContract.InformationView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public InformationComponent build() {
            if (appComponent == null) {
                // Example message: "com.jess.arms.di.component.AppComponent must be set", built
                // from the canonical class name.
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            // Checked after AppComponent, so when both are missing only the AppComponent error is
            // raised.
            if (view == null) {
                throw new IllegalStateException(
                        InformationContract.InformationView.class.getCanonicalName() + " must be set");
            }
            // The component copies both references, so later Builder calls do not affect it.
            return new DaggerInformationComponent(this);
        }
    }
}
