/*
 * Declares one inject entry point per screen in the information area, covering the class and
 * dormitory lists, the profile-completion forms, navigation, payment and the MineFragment tab. Its
 * nested Builder takes the shared AppComponent and one InformationContract.InformationView, and
 * build() yields a component whose inject overloads each accept a single screen instance. The
 * interface holds no state; what inject sets on each screen comes from its implementation.
 */
package com.priribex.hait.online.di

import com.priribex.hait.online.mvp.contract.InformationContract
import com.priribex.hait.online.mvp.ui.activity.information.ClassDormitoryActivity
import com.priribex.hait.online.mvp.ui.activity.information.ClassMemberActivity
import com.priribex.hait.online.mvp.ui.activity.information.ClassMemberSearchActivity
import com.priribex.hait.online.mvp.ui.activity.information.DormitoryMemberActivity
import com.priribex.hait.online.mvp.ui.activity.information.InformationActivity
import com.priribex.hait.online.mvp.ui.activity.information.informationPerfect.AddressAddActivity
import com.priribex.hait.online.mvp.ui.activity.information.informationPerfect.EnrollmentActivity
import com.priribex.hait.online.mvp.ui.activity.information.informationPerfect.FamilyActivity
import com.priribex.hait.online.mvp.ui.activity.information.informationPerfect.FamilyAddActivity
import com.priribex.hait.online.mvp.ui.activity.information.informationPerfect.PerfectContentActivity
import com.priribex.hait.online.mvp.ui.activity.information.informationPerfect.PerfectHomeActivity
import com.priribex.hait.online.mvp.ui.activity.information.informationPerfect.StudyAddActivity
import com.priribex.hait.online.mvp.ui.activity.information.informationPerfect.StudyHomeActivity
import com.priribex.hait.online.mvp.ui.activity.navigation.NavigationHomeActivity
import com.priribex.hait.online.mvp.ui.activity.payment.PaymentActivity
import com.priribex.hait.online.mvp.ui.fragment.main.MineFragment
import com.jess.arms.di.component.AppComponent

/**
 * Information组件
 */
interface InformationComponent {
    /**
     * Overloads are chosen by the argument's static type, so a new screen class needs its own
     * method here.
     */
    fun inject(activity: NavigationHomeActivity)

    fun inject(activity: InformationActivity)

    fun inject(activity: ClassMemberActivity)

    fun inject(activity: ClassMemberSearchActivity)

    fun inject(activity: DormitoryMemberActivity)

    fun inject(activity: ClassDormitoryActivity)

    fun inject(activity: PerfectHomeActivity)

    fun inject(activity: PerfectContentActivity)

    fun inject(activity: FamilyActivity)

    fun inject(activity: FamilyAddActivity)

    fun inject(activity: StudyHomeActivity)

    fun inject(activity: StudyAddActivity)

    fun inject(activity: AddressAddActivity)

    fun inject(activity: EnrollmentActivity)

    /**
     * PaymentActivity and NavigationHomeActivity sit outside the information packages, yet they
     * still receive this component's InformationView.
     */
    fun inject(activity: PaymentActivity)

    fun inject(fragment: MineFragment)

    /**
     * build() combines the AppComponent with the single InformationView given to
     * view(), shared by every screen listed above.
     */
    interface Builder {
        // Each setter returns the Builder, so appComponent and view can be chained before build.
        fun appComponent(appComponent: AppComponent): Builder

        fun view(informationView: InformationContract.InformationView): Builder

        fun build(): InformationComponent
    }
}
