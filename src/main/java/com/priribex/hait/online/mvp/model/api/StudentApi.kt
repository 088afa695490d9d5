/*
 * Declares the student profile calls. Most are POSTs under /api/Sutdent with either no body or a
 * JSON request object, and they reply with BaseJson around the matching entity, or around Any for
 * edits and deletes. Reads and edits come in pairs over the same records: report, education,
 * family and dormitory data. Two calls leave that pattern: a paged classmate search over GET query
 * parameters, and a photo upload sent as form fields to the "upload" domain.
 */
package com.priribex.hait.online.mvp.model.api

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

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface StudentApi {

    /**
     * Same path as getStudentInfo. The one response is parsed as UserInfoData here and as
     * StudentData there, so each caller picks the shape it needs.
     */
    @POST("/api/Sutdent/GetStudentInfo")
    fun getUserInfo(): Observable<BaseJson<UserInfoData>>

    @POST("/api/Sutdent/GetStudentInfo")
    fun getStudentInfo(): Observable<BaseJson<StudentData>>

    @POST("/api/Tuition/GetTuiTionInfo")
    fun getTuitionInfo(): Observable<BaseJson<TuitionData>>

    /**
     * Edits the record read by getStudentReport. The payload is typed Any, so no result entity is
     * parsed for it.
     */
    @POST("/api/Sutdent/ReportEdit")
    fun editReport(@Body enrollment: EnrollmentEditRequest): Observable<BaseJson<Any>>

    @POST("/api/Sutdent/EducationEdit")
    fun editEducation(@Body education: EducationEditRequest): Observable<BaseJson<Any>>

    @POST("/api/Sutdent/FamilyEdit")
    fun editFamily(@Body family: FamilyEditRequest): Observable<BaseJson<Any>>

    @POST("/api/Sutdent/GetFamilyList")
    fun getFamilyList(): Observable<BaseJson<FamilyWholeData>>

    /**
     * Deletes one family entry named by the IdRequest body; deleteEducation takes the same body
     * type.
     */
    @POST("/api/Sutdent/DeleteFamily")
    fun deleteFamily(@Body id: IdRequest): Observable<BaseJson<Any>>

    @POST("/api/RoomNumber/StudentNumberInfo")
    fun getDormitoryInfo(): Observable<BaseJson<DormitoryData>>

    /**
     * The dormitory id body selects the room, and members come back as ClassMemberData, the same
     * type getClassList returns.
     */
    @POST("/api/Sutdent/GetMyRoomPeople")
    fun getRoomPeople(@Body id: DormitoryIdParam): Observable<BaseJson<List<ClassMemberData>>>

    @POST("/api/Sutdent/DeleteEducation")
    fun deleteEducation(@Body id: IdRequest): Observable<BaseJson<Any>>

    @POST("/api/Sutdent/EditUserInfo")
    fun updateUserInfo(@Body body: StudentUpdateRequest): Observable<BaseJson<Any>>

    @POST("/api/Sutdent/GetStudentReport")
    fun getStudentReport(): Observable<BaseJson<EnrollmentData>>

    @POST("/api/Sutdent/GetClassList")
    fun getClassList(@Body body: ClassIdParam): Observable<BaseJson<List<ClassMemberData>>>

    /**
     * Unlike the other reads, this is a GET under /memberApi, with selectName, page and rows all
     * placed in the query string instead of a body.
     */
    @GET("/memberApi/app/classmate")
    fun getClassmates(@Query("selectName") query: String, @Query("page") page: Int, @Query("rows") rows: Int):Observable<BaseJson<List<ClassMemberInfo>>>

    /**
     * The "upload" domain (GlobalConfiguration) sends this upload to its own host and port. The image is sent as a base64 form field, which makes it about a third larger than the
     * raw bytes: 300 KB becomes about 400 KB, before form escaping.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: upload")
    @POST("/upload/picture")
    fun uploadPhoto(@Field("type") type:String,@Field("filename")filename:String,@Field("base64String") base64String:String):Observable<BaseJson<PhotoData>>

    /**
     * Returns a list of entries, unlike the single-object reads around it.
     */
    @POST("/api/Sutdent/GetStudentEducation")
    fun getStudentEducation(): Observable<BaseJson<List<EducationData>>>

    /**
     * The result is typed Any, so callers get no dedicated entity for it.
     */
    @POST("/api/Tuition/TuitionJupmUrl")
    fun getTuitionJumpUrl(): Observable<BaseJson<Any>>

    @POST("/api/Sutdent/FamilyAdress")
    fun getFamilyAddress(): Observable<BaseJson<AddressData>>
}
