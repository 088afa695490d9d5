/*
 * Drives the personal-information screens. Each public method asks the injected model for one
 * request, runs it off the main thread and hands the decoded BaseJson back to the view on the main
 * thread. Every network chain has the same shape: an io-thread subscription, one delayed retry, a
 * loader shown on subscribe and hidden on termination, a lifecycle binding to the view, and an
 * ErrorHandleSubscriber that routes stream errors to the injected RxErrorHandler. A successful
 * response reaches the view through showResult with a string tag that tells the view which payload
 * it got. A failed response shows the server's msg text instead. Uploading a photo first turns the
 * file into a Base64 data URI, and the province list is read from a bundled asset rather than the
 * network.
 */
package com.priribex.hait.online.mvp.presenter

import android.app.Application
import android.util.Base64
import com.alibaba.fastjson.JSON
import com.priribex.hait.online.app.util.AppUtils
import com.priribex.hait.online.mvp.contract.InformationContract
import com.priribex.hait.online.mvp.model.entity.BaseJson
import com.priribex.hait.online.mvp.model.entity.address.Province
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
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.RxLifecycleUtils
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.mvp.BasePresenter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * @brief 个人信息模块的Presneter
 */
class InformationPresenter @Inject constructor(model: InformationContract.InformationModelContract, rootView: InformationContract.InformationView) :
        BasePresenter<InformationContract.InformationModelContract, InformationContract.InformationView>(model, rootView) {
    /**
     * Every ErrorHandleSubscriber built here gets this handler, so stream errors from any chain
     * end up here and never reach the onNext branches.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler        //用于处理错误
    /**
     * Needed for its assets when loadProvinces reads the area file. Field injection must have run
     * before any method is called, or the lateinit access throws.
     */
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var appManager: AppManager

    /**
     * @brief 获取用户的个人信息
     */
    fun loadUserInfo() {
        // The first subscribeOn puts the request on the io scheduler. The later subscribeOn(main)
        // only affects the doOnSubscribe above it, so showLoading touches the view on the main
        // thread. Because doOnSubscribe sits below retryWhen, the single retry that
        // RetryWithDelay(1, 5) allows after five seconds resubscribes only the request and does
        // not show the loader again.
        mModel.getUserInfo()
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .doOnSubscribe { mRootView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<UserInfoData>>(mErrorHandler) {
                    // Runs on the main thread because of observeOn, and only while the view's
                    // bound lifecycle is still active.
                    override fun onNext(baseJson: BaseJson<UserInfoData>) {
                        // A success response must carry data and a failed one must carry msg,
                        // since the !! assertions in this branch require both.
                        if (baseJson.isSuccess) {
                            // The tag "user_information" is how the view knows the payload is
                            // UserInfoData.
                            mRootView.showResult("user_information", baseJson.data!!)
                        } else {
                            // showMessage carries only the text and no tag, so the same call
                            // serves every request's failure.
                            mRootView.showMessage(baseJson.msg!!)
                        }
                    }
                })
    }

    /**
     * @brief 根据条件搜索班级同学
     */
    fun loadClassMembers(selectName: String, page: Int, showLoading: Boolean) {
        // The page size is fixed at 12 rows and page is passed through as given. showLoading only
        // decides whether the loader appears on subscribe. hideLoading still runs when the chain
        // ends, so a quiet refresh with showLoading false also hides any loader that is already
        // visible.
        mModel.searchClassMembers(selectName, page, 12)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .doOnSubscribe { if (showLoading) mRootView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<List<ClassMemberInfo>>>(mErrorHandler) {
                    override fun onNext(baseJson: BaseJson<List<ClassMemberInfo>>) {
                        if (baseJson.isSuccess) {
                            // Shares the "user_class_member" tag with loadClassMemberData, but
                            // this list holds ClassMemberInfo and that one holds ClassMemberData,
                            // so the view has to tell the element types apart.
                            mRootView.showResult("user_class_member", baseJson.data!!)
                        } else {
                            mRootView.showMessage(baseJson.msg!!)
                        }
                    }
                })
    }

    /**
     * @brief 获取指定班级ID的班级列表
     */
    fun loadClassMemberData(classId: String) {
        // Fetches the member list for one class id in a single request, with no page or page size,
        // unlike loadClassMembers.
        mModel.getClassMembers(classId)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .doOnSubscribe { mRootView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<List<ClassMemberData>>>(mErrorHandler) {
                    override fun onNext(baseJson: BaseJson<List<ClassMemberData>>) {
                        if (baseJson.isSuccess) {
                            // Same tag as the search results in loadClassMembers, here with
                            // ClassMemberData elements.
                            mRootView.showResult("user_class_member", baseJson.data!!)
                        } else {
                            mRootView.showMessage(baseJson.msg!!)
                        }
                    }
                })
    }

    /**
     * @brief 获取指定宿舍ID的宿舍成员列表
     */
    fun loadDormitoryMembers(dormitoryId: String) {
        // Dormitory members come back as the same ClassMemberData type the class list uses, but
        // under their own tag.
        mModel.getDormitoryMembers(dormitoryId)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .doOnSubscribe { mRootView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<List<ClassMemberData>>>(mErrorHandler) {
                    override fun onNext(baseJson: BaseJson<List<ClassMemberData>>) {
                        if (baseJson.isSuccess) {
                            mRootView.showResult("user_dormitory_member", baseJson.data!!)
                        } else {
                            mRootView.showMessage(baseJson.msg!!)
                        }
                    }
                })
    }

    /**
     * @brief 上传照片
     */
    fun uploadImage(file: File) {
        // Declared outside the try so the finally block can reach it on every path.
        var fileInputStream: FileInputStream? = null
        try {
            fileInputStream = FileInputStream(file)
            // The whole photo is held in memory as one array sized from file.length().
            val buffer = ByteArray(file.length().toInt())
            fileInputStream.read(buffer)
            // Closed here so the file is released before the upload starts. The finally block
            // closes it again, and a second close on a FileInputStream has no further effect.
            fileInputStream.close()
            // Base64.DEFAULT wraps the output in lines of 76 characters. For example, a 3000-byte
            // photo becomes 4000 Base64 characters (3000 / 3 × 4) plus the line breaks.
            var base64 = Base64.encodeToString(buffer, Base64.DEFAULT)
            // The prefix turns the text into a data URI that labels the content as JPEG, whatever
            // the file's actual format.
            base64 = "data:image/jpeg;base64," + base64
            // The photo is sent as type "image" under the file's own name. Unlike the other
            // chains, this one ends in doFinally, which also runs when the subscription is
            // disposed, so the loader is hidden even when the lifecycle binding cuts the upload
            // short. Responses go to FileUploadSubscriber instead of an inline subscriber.
            mModel.uploadPhoto("image", file.name, base64)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(RetryWithDelay(1, 5))
                    .doOnSubscribe { mRootView.showLoading() }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { mRootView.hideLoading() }
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(FileUploadSubscriber(mErrorHandler, this, file))
        } catch (e: FileNotFoundException) {
            // This catch must come before the IOException one because FileNotFoundException is a
            // subclass of it. A missing file ends the method here: no request is sent, and the
            // view gets neither a loader nor a message.
            e.printStackTrace()
        } catch (e: IOException) {
            // Other read errors end the same way, with only a printed stack trace and nothing
            // shown to the user.
            e.printStackTrace()
        } finally {
            // The ?. covers the case where the FileInputStream constructor threw, which leaves the
            // variable null.
            fileInputStream?.close()
        }
    }

    /**
     * @brief 获取教育信息列表
     */
    fun loadEducation() {
        // The education records arrive as a list under "user_education_list".
        mModel.getEducationList()
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .doOnSubscribe { mRootView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<List<EducationData>>>(mErrorHandler) {
                    override fun onNext(baseJson: BaseJson<List<EducationData>>) {
                        // Written without braces, but the else still belongs to this if, so
                        // exactly one of the two view calls runs.
                        if (baseJson.isSuccess)
                            mRootView.showResult("user_education_list", baseJson.data!!)
                        else
                            mRootView.showMessage(baseJson.msg!!)
                    }
                })
    }

    /**
     * @brief 更新教育信息
     */
    fun updateEducation(id: String, schoolname: String, inschooltime: String, biyetime: String, xueli: String) {
        // All five values go to the model unchanged and in this order, so callers must keep the
        // same argument order.
        mModel.updateEducation(id, schoolname, inschooltime, biyetime, xueli)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .doOnSubscribe { mRootView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<Any>>(mErrorHandler) {
                    override fun onNext(baseJson: BaseJson<Any>) {
                        if (baseJson.isSuccess) {
                            // Write operations report success as the constant 1 rather than
                            // echoing data, so the view learns only that the write succeeded, not
                            // the stored values.
                            mRootView.showResult("user_education_edit", 1)
                        } else
                            mRootView.showMessage(baseJson.msg!!)
                    }
                })
    }

    /**
     * @brief 获取家庭信息列表
     */
    fun loadFamily() {
        // The family data is handed over whole as one FamilyWholeData, not as a list.
        mModel.getFamily()
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .doOnSubscribe { mRootView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<FamilyWholeData>>(mErrorHandler) {
                    override fun onNext(baseJson: BaseJson<FamilyWholeData>) {
                        if (baseJson.isSuccess) {
                            mRootView.showResult("user_family_list", baseJson.data!!)
                        } else {
                            mRootView.showMessage(baseJson.msg!!)
                        }
                    }
                })
    }

    /**
     * @brief 更新家庭信息
     */
    fun updateFamily(id: String, name: String, guanxi: String, phoneNumber: String, workUnit: String, zhiwu: String) {
        // The six values are forwarded unchanged, in the order the model expects.
        mModel.updateFamily(id, name, guanxi, phoneNumber, workUnit, zhiwu)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .doOnSubscribe { mRootView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<Any>>(mErrorHandler) {
                    override fun onNext(baseJson: BaseJson<Any>) {
                        if (baseJson.isSuccess)
                            // Same constant-1 success signal as the other writes, under
                            // "user_family_edit".
                            mRootView.showResult("user_family_edit", 1)
                        else
                            mRootView.showMessage(baseJson.msg!!)
                    }
                })
    }

    /**
     * @brief 获取招生信息
     */
    fun loadEnrollment() {
        // Delivers a single EnrollmentData object under "user_enrollment_content".
        mModel.getEnrollment()
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .doOnSubscribe { mRootView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<EnrollmentData>>(mErrorHandler) {
                    override fun onNext(baseJson: BaseJson<EnrollmentData>) {
                        if (baseJson.isSuccess) {
                            mRootView.showResult("user_enrollment_content", baseJson.data!!)
                        } else {
                            mRootView.showMessage(baseJson.msg!!)
                        }
                    }
                })
    }

    /**
     * @brief 更新招生信息
     */
    fun updateEnrollment(laiway: String, peishu: String, daoTime: String, isStation: String) {
        // The four values are forwarded to the model unchanged, in this order.
        mModel.updateEnrollment(laiway, peishu, daoTime, isStation)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .doOnSubscribe { mRootView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<Any>>(mErrorHandler) {
                    override fun onNext(baseJson: BaseJson<Any>) {
                        if (baseJson.isSuccess) {
                            mRootView.showResult("user_enrollment_edit", 1)
                        } else {
                            mRootView.showMessage(baseJson.msg!!)
                        }
                    }
                })
    }

    /**
     * @brief 获取学生信息
     */
    fun loadStudent() {
        // The student record comes back as one StudentData under "user_student_data".
        mModel.getStudent()
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .doOnSubscribe { mRootView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<StudentData>>(mErrorHandler) {
                    override fun onNext(baseJson: BaseJson<StudentData>) {
                        if (baseJson.isSuccess) {
                            mRootView.showResult("user_student_data", baseJson.data!!)
                        } else {
                            mRootView.showMessage(baseJson.msg!!)
                        }
                    }
                })
    }

    /**
     * @brief 更新学生信息
     */
    fun updateStudent(stud_url: String, stex_national: String, stex_faith: String, stex_qq: String?, stex_wx: String?, stex_greenchannel: String, stex_income: String?, stex_hobby: String?, stex_mailbox: String?, mobile: String?) {
        // The nullable fields may be null. They are passed to the model unchanged.
        mModel.updateStudent(stud_url, stex_national, stex_faith, stex_qq, stex_wx, stex_greenchannel, stex_income, stex_hobby, stex_mailbox, mobile)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .doOnSubscribe { mRootView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<Any>>(mErrorHandler) {
                    // The nullable arguments play no part in this branch. Only the server's
                    // isSuccess decides between the constant 1 and the msg text.
                    override fun onNext(baseJson: BaseJson<Any>) {
                        if (baseJson.isSuccess) {
                            mRootView.showResult("user_student_update", 1)
                        } else {
                            mRootView.showMessage(baseJson.msg!!)
                        }
                    }
                })
    }

    /**
     * @brief 获取学费信息
     */
    fun loadTuition() {
        // The tuition data arrives under the "user_tuition_payment" tag.
        mModel.getTuition()
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .doOnSubscribe { mRootView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<TuitionData>>(mErrorHandler) {
                    override fun onNext(baseJson: BaseJson<TuitionData>) {
                        if (baseJson.isSuccess) {
                            mRootView.showResult("user_tuition_payment", baseJson.data!!)
                        } else {
                            mRootView.showMessage(baseJson.msg!!)
                        }
                    }
                })
    }

    /**
     * @brief 获取住宿信息
     */
    fun loadDormitory() {
        // The dormitory details arrive as one DormitoryData object.
        mModel.getDormitory()
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .doOnSubscribe { mRootView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<DormitoryData>>(mErrorHandler) {
                    override fun onNext(baseJson: BaseJson<DormitoryData>) {
                        if (baseJson.isSuccess) {
                            mRootView.showResult("user_dormitory_information", baseJson.data!!)
                        } else {
                            mRootView.showMessage(baseJson.msg!!)
                        }
                    }
                })
    }

    /**
     * @brief 获取学费缴纳结果
     */
    fun loadStudentPayment() {
        // Calls the model's confirmEnrollment, and its outcome is shown under the
        // "student_payment" tag.
        mModel.confirmEnrollment()
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .doOnSubscribe { mRootView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<Any>>(mErrorHandler) {
                    // Unlike the other handlers, this one has no isSuccess check. Success and
                    // failure both deliver the msg text to showResult and never to showMessage.
                    override fun onNext(baseJson: BaseJson<Any>) {
                        // toString on a nullable msg yields the text "null" when the server sends
                        // no message, so the view always receives a non-null String here.
                        mRootView.showResult("student_payment", baseJson.msg.toString())
                    }
                })
    }

    /**
     * @brief 获取地址详情
     */
    fun loadAddress() {
        // The address details come back as one AddressData under "address_details".
        mModel.getAddress()
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .doOnSubscribe { mRootView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<AddressData>>(mErrorHandler) {
                    override fun onNext(baseJson: BaseJson<AddressData>) {
                        if (baseJson.isSuccess) {
                            mRootView.showResult("address_details", baseJson.data!!)
                        } else {
                            mRootView.showMessage(baseJson.msg!!)
                        }
                    }
                })
    }

    /**
     * @brief 更新地址详情
     */
    fun updateAddress(provinceId: String, cityId: String, addressStr: String, codeStr: String) {
        // The province id, city id, address text and code are forwarded unchanged. Success is
        // reported as 1 under "address_details_update".
        mModel.updateAddress(provinceId, cityId, addressStr, codeStr)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .doOnSubscribe { mRootView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<Any>>(mErrorHandler) {
                    override fun onNext(baseJson: BaseJson<Any>) {
                        if (baseJson.isSuccess) {
                            mRootView.showResult("address_details_update", 1)
                        } else {
                            mRootView.showMessage(baseJson.msg!!)
                        }
                    }
                })
    }

    /**
     * @brief 更新绿色通道类型
     */
    fun updatePaymentChannel(stex_greenchanneltype: String) {
        // The green channel type is the only value sent. Success is reported as 1 under
        // "payment_channel_update".
        mModel.updateGreenChannel(stex_greenchanneltype)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .doOnSubscribe { mRootView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<Any>>(mErrorHandler) {
                    override fun onNext(baseJson: BaseJson<Any>) {
                        if (baseJson.isSuccess) {
                            mRootView.showResult("payment_channel_update", 1)
                        } else {
                            mRootView.showMessage(baseJson.msg!!)
                        }
                    }
                })
    }

    /**
     * @brief 删除指定ID的家庭信息
     */
    fun deleteFamily(id: String) {
        // Deletes the family record with this id. Success is reported as 1 under "delete_family",
        // and failure shows the server's message.
        mModel.deleteFamily(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .doOnSubscribe { mRootView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<Any>>(mErrorHandler) {
                    override fun onNext(baseJson: BaseJson<Any>) {
                        if (baseJson.isSuccess) {
                            mRootView.showResult("delete_family", 1)
                        } else
                            mRootView.showMessage(baseJson.msg!!)
                    }
                })
    }

    /**
     * @brief 删除指定ID的教育信息
     */
    fun deleteStudy(id: String) {
        // Deletes through the model's deleteEducation and reports success as 1 under
        // "delete_study".
        mModel.deleteEducation(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .doOnSubscribe { mRootView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<Any>>(mErrorHandler) {
                    override fun onNext(baseJson: BaseJson<Any>) {
                        if (baseJson.isSuccess) {
                            mRootView.showResult("delete_study", 1)
                        } else
                            mRootView.showMessage(baseJson.msg!!)
                    }
                })
    }



    /**
     * @brief 从assets读取省市区数据
     */
    fun loadProvinces() {
        // The asset is read and parsed on the io thread, because map comes before observeOn. Only
        // the finished list is handed to the view on the main thread, unless the screen has gone.
        // This chain has no retry, no loader and no error callback.
        Observable.create(ObservableOnSubscribe<String> {
            // The whole asset text becomes one emission. If opening or reading the asset throws
            // here, RxJava turns the exception into onError for this chain rather than letting it
            // escape the caller.
            emitter: ObservableEmitter<String> -> emitter.onNext(AppUtils.readStream(mApplication.assets.open ("wholeArea.json")))
        }).map(ProvinceListMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe {
                    // The view receives the MutableList<Province> built by ProvinceListMapper
                    // under "province_city_country".
                    mRootView.showResult("province_city_country",it)
                }
    }


    /**
     * Only delegates to BasePresenter. Nothing else is released here.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * On a failed response the view gets baseJson.msg. Transport errors still reach the
     * RxErrorHandler. mRootView must not be null when the response arrives, or the !! throws.
     */
    class FileUploadSubscriber(handler: RxErrorHandler, private val presenter: InformationPresenter, private val file: File) : ErrorHandleSubscriber<BaseJson<PhotoData>>(handler) {
        /**
         * Runs on the main thread through the observeOn in uploadImage.
         */
        override fun onNext(baseJson: BaseJson<PhotoData>) {
            if (baseJson.isSuccess) {
                // The view is reached through the presenter reference because this nested class is
                // not inner and has no access of its own to the outer instance.
                presenter.mRootView!!.showResult("user_upload_file", baseJson.data!!)
            } else {
                presenter.mRootView!!.showMessage(baseJson.msg!!)
            }
        }
    }

    /**
     * A stateless singleton, so loadProvinces can pass the same instance to map on every call.
     * apply runs on the io thread there.
     */
    object ProvinceListMapper : Function<String, MutableList<Province>> {
        override fun apply(json: String): MutableList<Province> {
            return parseProvinces(json)
        }
        private fun parseProvinces(json: String): MutableList<Province> {
            val list = mutableListOf<Province>()
            // fastjson parses the text as a JSON array of Province objects, and the result is
            // copied into a fresh mutable list that the caller can change. For example, an array
            // of three objects yields a list of three Province items in the same order.
            list.addAll(JSON.parseArray(json,Province::class.java))
            return list
        }
    }
}
