/*
 * Declares the student information screen's contracts. InformationModelContract pairs reads of
 * user info, education, family, enrollment, student, address, tuition, dormitory and class members
 * with update, delete and confirm calls. Those calls return an untyped BaseJson<Any>, so a caller
 * learns little more than the envelope from them. InformationView has one showResult callback, and
 * each result is tagged with a resultCode so the view can tell them apart.
 */
package com.priribex.hait.online.mvp.contract

import com.priribex.hait.online.mvp.model.entity.BaseJson
import com.priribex.hait.online.mvp.model.entity.information.AddressData
import com.priribex.hait.online.mvp.model.entity.information.ClassMemberData
import com.priribex.hait.online.mvp.model.entity.information.ClassMemberInfo
import com.priribex.hait.online.mvp.model.entity.information.DormitoryData
import com.priribex.hait.online.mvp.model.entity.information.EducationData
import com.priribex.hait.online.mvp.model.entity.information.EnrollmentData
import com.priribex.hait.online.mvp.model.entity.information.FamilyWholeData
import com.priribex.hait.online.mvp.model.entity.information.PhotoData
import com.priribex.hait.online.mvp.model.entity.information.StudentData
import com.priribex.hait.online.mvp.model.entity.information.TuitionData
import com.priribex.hait.online.mvp.model.entity.information.UserInfoData
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable
import retrofit2.http.FormUrlEncoded

/**
 * <p>declare and manage all interface of the information view and model
 */
interface InformationContract {

    interface InformationView : IView {
        /**
         * With this empty default body, messages sent to an InformationView are ignored unless an
         * implementation overrides it. Unlike HomeView, this view declares no showError.
         */
        override fun showMessage(message: String) {
        }

        fun showResult(resultCode: String, data: Any)
    }

    interface InformationModelContract : IModel {

        fun getUserInfo(): Observable<BaseJson<UserInfoData>>

        fun getEducationList(): Observable<BaseJson<List<EducationData>>>

        @FormUrlEncoded
        fun deleteEducation(id: String): Observable<BaseJson<Any>>

        /**
         * An edit takes the education record's id together with every field, so callers must pass
         * all current values, not only the changed ones.
         */
        fun updateEducation(
            id: String, schoolName: String, inSchoolTime: String, biYeTime: String,
            xueLi: String
        ): Observable<BaseJson<Any>>

        fun getFamily(): Observable<BaseJson<FamilyWholeData>>

        /**
         * Follows the same pattern as updateEducation, taking the family member's id plus all five
         * fields, while deleteFamily needs only the id.
         */
        fun updateFamily(
            id: String, name: String, guanxi: String, phoneNumber: String,
            workUnit: String, zhiwu: String
        ): Observable<BaseJson<Any>>

        fun deleteFamily(id: String): Observable<BaseJson<Any>>

        fun getEnrollment(): Observable<BaseJson<EnrollmentData>>

        fun updateEnrollment(
            laiWay: String,
            peiShu: String,
            daoTime: String,
            isStation: String
        ): Observable<BaseJson<Any>>

        fun getStudent(): Observable<BaseJson<StudentData>>

        /**
         * All three arguments are strings, photoBytes included, so the caller must turn image data
         * into text before calling.
         */
        fun uploadPhoto(
            photoType: String,
            fileExtension: String,
            photoBytes: String
        ): Observable<BaseJson<PhotoData>>

        /**
         * photoUrl, nation, faith and ifGreenChannel must be non-null, while qq, wx, income,
         * hobby, email and mobile may be null.
         */
        fun updateStudent(
            photoUrl: String,
            nation: String, faith: String, qq: String?,
            wx: String?, ifGreenChannel: String,
            income: String?, hobby: String?,
            email: String?, mobile: String?
        ): Observable<BaseJson<Any>>

        fun getAddress(): Observable<BaseJson<AddressData>>

        fun updateAddress(
            province: String,
            city: String,
            address: String,
            postCode: String
        ): Observable<BaseJson<Any>>

        /**
         * updateStudent, updateAddress and updateGreenChannel each cover their own group of
         * student fields instead of sharing one update call at this level.
         */
        fun updateGreenChannel(greenChannelType: String): Observable<BaseJson<Any>>

        fun getTuition(): Observable<BaseJson<TuitionData>>

        fun getDormitory(): Observable<BaseJson<DormitoryData>>

        fun confirmEnrollment(): Observable<BaseJson<Any>>

        /**
         * getClassMembers and getDormitoryMembers return the same ClassMemberData list type,
         * whereas searchClassMembers returns ClassMemberInfo items and is paged by pageNum and
         * pageSize.
         */
        fun getClassMembers(classId: String): Observable<BaseJson<List<ClassMemberData>>>

        fun getDormitoryMembers(dormitoryId: String): Observable<BaseJson<List<ClassMemberData>>>

        fun searchClassMembers(selectName: String, pageNum: Int, pageSize: Int): Observable<BaseJson<List<ClassMemberInfo>>>

    }
}
