/*
 * Implements the student information model by sending every call to StudentApi through the
 * repository manager and returning the resulting Observable untouched. Reads without arguments
 * call one StudentApi getter each. Edits wrap their arguments in request objects: IdRequest for
 * deletes, EducationEditRequest, FamilyEditRequest or EnrollmentEditRequest for edits, and
 * ClassIdParam or DormitoryIdParam for member lists. updateStudent, updateAddress and
 * updateGreenChannel all go to StudentApi.updateUserInfo with the same sixteen-slot
 * StudentUpdateRequest, and each fills only its own slots, leaving the rest null. No state is kept
 * between calls.
 */
package com.priribex.hait.online.mvp.model

import android.app.Application
import com.priribex.hait.online.mvp.contract.InformationContract
import com.priribex.hait.online.mvp.model.api.StudentApi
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
import com.priribex.hait.online.mvp.model.entity.information.request.ClassIdParam
import com.priribex.hait.online.mvp.model.entity.information.request.DormitoryIdParam
import com.priribex.hait.online.mvp.model.entity.request.IdRequest
import com.priribex.hait.online.mvp.model.entity.request.information.EducationEditRequest
import com.priribex.hait.online.mvp.model.entity.request.information.EnrollmentEditRequest
import com.priribex.hait.online.mvp.model.entity.request.information.FamilyEditRequest
import com.priribex.hait.online.mvp.model.entity.request.information.StudentUpdateRequest
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

/**
 * <p>all student information data is loaded and updated here.
 */
class InformationModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), InformationContract.InformationModelContract {
    /**
     * Dagger sets both fields after the constructor runs, so reading either before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var application: Application

    override fun getUserInfo(): Observable<BaseJson<UserInfoData>> {
        return mRepositoryManager.obtainRetrofitService(
            StudentApi::class.java
        ).getUserInfo()
    }

    override fun getEducationList(): Observable<BaseJson<List<EducationData>>> {
        return mRepositoryManager.obtainRetrofitService(
            StudentApi::class.java
        ).getStudentEducation()
    }

    /**
     * The bare id is wrapped in IdRequest, the same wrapper deleteFamily uses, so both deletes
     * send the same request shape.
     */
    override fun deleteEducation(id: String): Observable<BaseJson<Any>> {
        return mRepositoryManager.obtainRetrofitService(StudentApi::class.java)
            .deleteEducation(IdRequest(id))
    }

    /**
     * Arguments go into EducationEditRequest by position, in the order id, schoolname,
     * inschooltime, biyetime, xueli. All five are strings, so swapping two still compiles but
     * fills the wrong field.
     */
    override fun updateEducation(
        id: String,
        schoolname: String,
        inschooltime: String,
        biyetime: String,
        xueli: String
    ): Observable<BaseJson<Any>> {
        return mRepositoryManager.obtainRetrofitService(
            StudentApi::class.java
        ).editEducation(EducationEditRequest(id, schoolname, inschooltime, biyetime, xueli))
    }

    override fun getFamily(): Observable<BaseJson<FamilyWholeData>> {
        return mRepositoryManager.obtainRetrofitService(
            StudentApi::class.java
        ).getFamilyList()
    }

    /**
     * The same positional rule applies: FamilyEditRequest receives id, name, guanxi, phonenumber,
     * workUnit and zhiwu in that order. All are Strings, so the compiler cannot catch a swap.
     */
    override fun updateFamily(
        id: String,
        name: String,
        guanxi: String,
        phonenumber: String,
        workUnit: String,
        zhiwu: String
    ): Observable<BaseJson<Any>> {
        return mRepositoryManager.obtainRetrofitService(StudentApi::class.java)
            .editFamily(FamilyEditRequest(id, name, guanxi, phonenumber, workUnit, zhiwu))
    }

    override fun deleteFamily(id: String): Observable<BaseJson<Any>> {
        return mRepositoryManager.obtainRetrofitService(
            StudentApi::class.java
        ).deleteFamily(IdRequest(id))
    }

    /**
     * Enrollment maps to StudentApi.getStudentReport here, and updateEnrollment maps to
     * editReport.
     */
    override fun getEnrollment(): Observable<BaseJson<EnrollmentData>> {
        return mRepositoryManager.obtainRetrofitService(StudentApi::class.java).getStudentReport()
    }

    override fun updateEnrollment(
        laiway: String,
        peishu: String,
        daotime: String,
        isstation: String
    ): Observable<BaseJson<Any>> {
        // laiway, peishu, daotime and isstation go into EnrollmentEditRequest by position, and all
        // four are plain strings.
        return mRepositoryManager.obtainRetrofitService(StudentApi::class.java).editReport(
            EnrollmentEditRequest(
                laiway, peishu, daotime, isstation
            )
        )
    }

    override fun getStudent(): Observable<BaseJson<StudentData>> {
        return mRepositoryManager.obtainRetrofitService(StudentApi::class.java).getStudentInfo()
    }

    /**
     * Unlike the other edits, the three strings pass straight to StudentApi.uploadPhoto as
     * separate arguments, with no wrapping request object.
     */
    override fun uploadPhoto(
        type: String,
        fileName: String,
        base64String: String
    ): Observable<BaseJson<PhotoData>> {
        return mRepositoryManager.obtainRetrofitService(StudentApi::class.java).uploadPhoto(type, fileName, base64String)
    }

    /**
     * Nullable contract fields stay nullable and go into the request as given. Non-null ones are
     * passed through with no check for blank values.
     */
    override fun updateStudent(
        stud_url: String,
        stex_national: String,
        stex_faith: String,
        stex_qq: String?,
        stex_wx: String?,
        stex_greenchannel: String,
        stex_income: String?,
        stex_hobby: String?,
        stex_mailbox: String?,
        mobile: String?
    ): Observable<BaseJson<Any>> {
        // Slots 1–8 take the first eight parameters, 9–14 are null, 15 is stex_mailbox and 16 is
        // mobile, so order is what counts.
        return mRepositoryManager.obtainRetrofitService(StudentApi::class.java).updateUserInfo(
            StudentUpdateRequest(
                stud_url, stex_national, stex_faith, stex_qq, stex_wx, stex_greenchannel,
                stex_income, stex_hobby, null, null, null, null, null, null, stex_mailbox, mobile
            )
        )
    }

    override fun getAddress(): Observable<BaseJson<AddressData>> {
        return mRepositoryManager.obtainRetrofitService(StudentApi::class.java).getFamilyAddress()
    }

    /**
     * Uses the same sixteen-slot request as updateStudent. Slots 9 and 10 take stex_provinceid and
     * stex_cityid, slot 11 stays null, slot 12 is stex_address and slot 13 is stex_zipcode; every
     * other slot is null.
     */
    override fun updateAddress(
        stex_provinceid: String,
        stex_cityid: String,
        stex_address: String,
        stex_zipcode: String
    ): Observable<BaseJson<Any>> {
        return mRepositoryManager.obtainRetrofitService(StudentApi::class.java).updateUserInfo(
            StudentUpdateRequest(
                null, null, null, null, null, null,
                null, null, stex_provinceid, stex_cityid, null, stex_address, stex_zipcode, null, null, null
            )
        )
    }

    /**
     * Fills only slot 14, with stex_greenchanneltype, which is a different slot from the
     * stex_greenchannel that updateStudent writes into slot 6.
     */
    override fun updateGreenChannel(stex_greenchanneltype: String): Observable<BaseJson<Any>> {
        return mRepositoryManager.obtainRetrofitService(StudentApi::class.java).updateUserInfo(
            StudentUpdateRequest(
                null, null, null, null, null, null,
                null, null, null, null, null, null, null, stex_greenchanneltype, null, null
            )
        )
    }

    override fun getTuition(): Observable<BaseJson<TuitionData>> {
        return mRepositoryManager.obtainRetrofitService(StudentApi::class.java).getTuitionInfo()
    }

    override fun getDormitory(): Observable<BaseJson<DormitoryData>> {
        return mRepositoryManager.obtainRetrofitService(StudentApi::class.java).getDormitoryInfo()
    }

    /**
     * confirmEnrollment is served by StudentApi.getTuitionJumpUrl, and its payload stays untyped
     * as BaseJson<Any>.
     */
    override fun confirmEnrollment(): Observable<BaseJson<Any>> {
        return mRepositoryManager.obtainRetrofitService(StudentApi::class.java).getTuitionJumpUrl()
    }

    /**
     * classId and dormitoryId are wrapped in ClassIdParam and DormitoryIdParam, yet both calls
     * return the same ClassMemberData list type.
     */
    override fun getClassMembers(classId: String): Observable<BaseJson<List<ClassMemberData>>> {
        return mRepositoryManager.obtainRetrofitService(StudentApi::class.java).getClassList(ClassIdParam(classId))
    }

    override fun getDormitoryMembers(dormitoryId: String): Observable<BaseJson<List<ClassMemberData>>> {
        return mRepositoryManager.obtainRetrofitService(StudentApi::class.java).getRoomPeople(DormitoryIdParam(dormitoryId))
    }

    /**
     * Unlike the two member lists, the search sends selectName, pageNum and pageSize as separate
     * arguments and returns ClassMemberInfo items.
     */
    override fun searchClassMembers(
        selectName: String,
        pageNum: Int,
        pageSize: Int
    ): Observable<BaseJson<List<ClassMemberInfo>>> {
        return mRepositoryManager.obtainRetrofitService(StudentApi::class.java).getClassmates(selectName, pageNum, pageSize)
    }

    /**
     * Only delegates to BaseModel.onDestroy; nothing more is released here.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
