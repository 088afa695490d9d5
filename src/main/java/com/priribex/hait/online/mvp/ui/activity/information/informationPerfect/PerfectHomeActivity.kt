/*
 * Shows a student's profile and lets them edit nation, political status, QQ, WeChat, phone, hobby,
 * email and avatar, saving each change through the injected presenter. On start it asks the
 * presenter for the student; the "user_student_data" result fills `studentData`, and every later
 * edit changes that object and sends it again with `updateStudentInfo`. Nation and political
 * status are picked from one bottom-sheet list whose meaning is set by `selectType`. Text fields
 * are edited in `PerfectContentActivity` and return by request code. The avatar goes through the
 * picker (request 88), then UCrop, then compression, then upload. The upload result's URL is saved
 * like any other field.
 */
package com.priribex.hait.online.mvp.ui.activity.information.informationPerfect

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerInformationComponent
import com.priribex.hait.online.mvp.contract.InformationContract
import com.priribex.hait.online.mvp.model.entity.information.PhotoData
import com.priribex.hait.online.mvp.model.entity.information.StudentData
import com.priribex.hait.online.mvp.presenter.InformationPresenter
import com.priribex.hait.online.mvp.ui.adapter2.TextAdapter
import com.priribex.hait.online.mvp.ui.common.GlideImageEngine
import com.priribex.hait.online.mvp.ui.dialog.ListViewHelper
import com.priribex.hait.online.mvp.ui.widget.LoadingDialog
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.http.imageloader.glide.ImageConfigImpl
import com.jess.arms.utils.ArmsUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.functions.Consumer

import java.io.File

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class PerfectHomeActivity : BaseActivity<InformationPresenter>(),
        InformationContract.InformationView {

    /**
     * One adapter serves both pick lists: `handlerClick` swaps its data between `nationList` and
     * `politicsList` and sets `selectType` to match.
     */
    private lateinit var nationAdapter: TextAdapter

    /**
     * Created on the first `showLoading` and reused after that.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Built once in `createSelectDialog`, together with `recyclerView`, `etContent` and
     * `btnContent`.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var recyclerView: RecyclerView
    private lateinit var imageLoader: ImageLoader

    //底部弹窗的自定义输入
    private lateinit var etContent: EditText
    /**
     * The custom-input box and its confirm button stay hidden until the "其他" entry is tapped.
     */
    private lateinit var btnContent: Button

    //学生信息数据
    private lateinit var studentData: StudentData

    //名族列表
    private val nationList = mutableListOf<String>()

    //政治面貌列表
    private val politicsList = mutableListOf<String>()

    //是否列表
    private val yesNoList = mutableListOf<String>()

    /**
     * 1 means the sheet is editing the nation and 2 the political status; the item and confirm
     * handlers branch on it.
     */
    private var selectType = 1

    private var pendingTextJ = ""
    private var pendingTextK = ""
    private var pendingTextL = ""
    private var pendingTextM = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerInformationComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build().inject(this)
    }

    /**
     * `initAdapter` must run before `createSelectDialog`, because the dialog attaches
     * `nationAdapter` to its RecyclerView. The student is loaded last, and the edits stay locked
     * until that result arrives.
     */
    override fun initData(savedInstanceState: Bundle?) {
        imageLoader = ArmsUtils.obtainAppComponentFromContext(this).imageLoader()
        initAdapter()
        createSelectDialog()
        mPresenter?.loadStudent()
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_perfect_home
    }

    @OnClick(
        R.id.tv_aph_report_hint,
        R.id.tv_aph_study_hint,
        R.id.tv_aph_family_hint,
        R.id.tv_aph_nation_hint,
        R.id.tv_aph_politics_hint,
        R.id.tv_aph_qq_hint,
        R.id.tv_aph_wx_hint,
        R.id.tv_aph_photo,
        R.id.tv_aph_address_hint,
        R.id.tv_aph_phone_hint,
        R.id.tv_aph_email_hint,
        R.id.tv_aph_hobby_hint
    )
    /**
     * Each profile row either opens another screen or starts an edit. Text edits start
     * `PerfectContentActivity` with a content type, and `onActivityResult` matches its request
     * code (QQ 1→111, WeChat 2→222, phone 3→333, hobby 4→444, email 5→555).
     */
    fun handlerClick(view: View) {
        // The edits change the record that "user_student_data" sets; until it has come, only the
        // other screens open.
        if (!::studentData.isInitialized && view.id !in intArrayOf(R.id.tv_aph_report_hint,
                R.id.tv_aph_study_hint, R.id.tv_aph_family_hint, R.id.tv_aph_address_hint)) return
        when (view.id) {

            //报到信息
            R.id.tv_aph_report_hint ->{
                ArmsUtils.startActivity(this, EnrollmentActivity::class.java)
            }

            //学籍信息
            R.id.tv_aph_study_hint ->{
                ArmsUtils.startActivity(this, StudyHomeActivity::class.java)
            }

            //家庭信息
            R.id.tv_aph_family_hint ->{
                ArmsUtils.startActivity(this, FamilyActivity::class.java)
            }

            //修改民族
            R.id.tv_aph_nation_hint ->{
                selectType=1
                if (bottomSheetDialog == null) {
                    createSelectDialog()
                }
                // The data is swapped and the adapter refreshed before the sheet is shown, so the
                // positions the item handler reads match the list on screen.
                nationAdapter.setNewData(nationList)
                nationAdapter.notifyDataSetChanged()
                bottomSheetDialog.show()
            }

            //修改政治面貌
            R.id.tv_aph_politics_hint ->{
                selectType = 2
                if (bottomSheetDialog == null) {
                    createSelectDialog()
                }
                nationAdapter.setNewData(politicsList)
                nationAdapter.notifyDataSetChanged()
                bottomSheetDialog.show()
            }

            //修改QQ
            R.id.tv_aph_qq_hint ->{
                val intent = Intent(this, PerfectContentActivity::class.java)
                intent.putExtra("content_type", 1)
                // The edited text comes back in the "mContent" extra under the same request code.
                startActivityForResult(intent, 111)
            }

            //修改微信
            R.id.tv_aph_wx_hint ->{
                val intent = Intent(this, PerfectContentActivity::class.java)
                intent.putExtra("content_type", 2)
                startActivityForResult(intent, 222)
            }

            //修改头像
            R.id.tv_aph_photo ->{
                selectPhoto()
            }

            //修改地址
            R.id.tv_aph_address_hint ->{
                ArmsUtils.startActivity(AddressAddActivity::class.java)
            }

            //修改电话
            R.id.tv_aph_phone_hint ->{
                val intent = Intent(this, PerfectContentActivity::class.java)
                intent.putExtra("content_type", 3)
                startActivityForResult(intent, 333)
            }

            //修改邮箱
            R.id.tv_aph_email_hint ->{
                val intent = Intent(this, PerfectContentActivity::class.java)
                intent.putExtra("content_type", 5)
                startActivityForResult(intent, 555)
            }

            //修改爱好
            R.id.tv_aph_hobby_hint ->{
                val intent = Intent(this, PerfectContentActivity::class.java)
                intent.putExtra("content_type", 4)
                startActivityForResult(intent, 444)
            }
        }
    }



    /**
     * Fills both pick lists from string resources, and then sets the handler the sheet uses for
     * taps.
     */
    private fun initAdapter() {
        loadNationList();
        loadPoliticsList();
        yesNoList.add("是")
        yesNoList.add("否")
        nationAdapter = TextAdapter(nationList)
        nationAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                // The adapter's data is set together with `selectType`, so indexing `nationList`
                // or `politicsList` by `position` reads the tapped entry.
                when(selectType){
                    1->{
                        // "其他" does not save anything; it only shows the free-text box, and the
                        // confirm button in `createSelectDialog` saves what is typed.
                        if (nationList[position] == "其他") {
                            etContent.visibility = View.VISIBLE
                            btnContent.visibility = View.VISIBLE
                        }else{
                            findViewById<TextView>(R.id.tv_aph_nation)
                                .setText(nationList[position])
                            // The label, the held record and the server are all updated at once,
                            // and the sheet closes only after the save has been requested.
                            studentData.stex_national = nationList[position]
                            updateStudentInfo()
                            bottomSheetDialog.dismiss()
                        }
                    }
                    2->{
                        if (politicsList[position] == "其他") {
                            etContent.visibility = View.VISIBLE
                            btnContent.visibility = View.VISIBLE
                        }else{
                            findViewById<TextView>(R.id.tv_aph_politics)
                                .setText(politicsList[position])
                            studentData.stex_faith = politicsList[position]
                            updateStudentInfo()
                            bottomSheetDialog.dismiss()
                        }
                    }
                }
            }
        })
    }

    /**
     * 更换头像
     */
    private fun selectPhoto(){
        // The image picker opens only when every requested permission is granted; if any is
        // denied, nothing happens.
        RxPermissions(this)
            .request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE
            )
            .subscribe(object : Consumer<Boolean> {
                override fun accept(granted: Boolean) {
                    if (granted) {
                        // The picker allows one image and also camera capture; its result comes
                        // back under request code 88.
                        Matisse.from(this@PerfectHomeActivity)
                            .choose(MimeType.ofImage())
                            .theme(R.style.Matisse_Dracula)
                            .capture(true)
                            .captureStrategy(CaptureStrategy(true, "com.priribex.hait.online.fileProvider"))
                            .countable(false)
                            .maxSelectable(1)
                            .thumbnailScale(0.85f) // 缩放比例
                            .imageEngine(GlideImageEngine()) // 图片加载引擎
                            .forResult(88)

                    }
                }
            })
    }

    /**
     * 裁剪图片
     */
    private fun cropImage(uri: Uri) {
        // The cropped image goes into the public Pictures directory, which is created if it does
        // not exist.
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The file name is the current time in milliseconds, so each crop writes a new file.
        val cropFile = File(dir, "${System.currentTimeMillis()}.jpg")
        val destinationUri = Uri.fromFile(cropFile)
        // The crop is fixed to a square, and the output is at most 500×500 pixels.
        val uCrop = UCrop.of(uri, destinationUri)
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(500, 500)
        // The output is saved as JPEG at quality 50. Free-style cropping is off, so the user
        // cannot change the 1:1 ratio.
        val options = UCrop.Options().apply {
            setCompressionFormat(Bitmap.CompressFormat.JPEG)
            setCompressionQuality(50)
            setHideBottomControls(true)
            setFreeStyleCropEnabled(false)
            setToolbarColor(ContextCompat.getColor(this@PerfectHomeActivity, android.R.color.black))
            setStatusBarColor(ContextCompat.getColor(this@PerfectHomeActivity, android.R.color.black))
            setToolbarWidgetColor(Color.parseColor("#FFFFFF"))
            setToolbarCropDrawable(R.drawable.ic_dynamic_create)
            setToolbarCancelDrawable(R.drawable.ic_close_white)
        }
        uCrop.withOptions(options)
        // Starts the crop with UCrop's default request code, which is the UCrop.REQUEST_CROP branch
        // in onActivityResult.
        uCrop.start(this@PerfectHomeActivity)


    }

    /**
     * 创建选择窗口
     */
    private fun createSelectDialog() {
        // Inflates the sheet once and wires its confirm and cancel buttons. `handlerClick` only
        // changes its data and shows it.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_information, null)
        recyclerView = view.findViewById(R.id.recycleView)
        ListViewHelper.setupRecyclerView(recyclerView, this)
        etContent = view.findViewById(R.id.et_dbi_content)
        btnContent = view.findViewById(R.id.btn_abi_ok)
        view.findViewById<Button>(R.id.btn_abi_ok)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Empty input is ignored, and the sheet stays open with the box still visible.
                    val content = etContent.text.toString()
                    if (content.isNotEmpty()) {
                        when(selectType){
                            1->{
                                studentData.stex_national = content
                                findViewById<TextView>(R.id.tv_aph_nation).setText(content)
                            }

                            2->{
                                studentData.stex_faith = content
                                findViewById<TextView>(R.id.tv_aph_politics).setText(content)
                            }
                        }
                        // After the save, the box is cleared and hidden again, so the next time
                        // the sheet opens it shows only the list.
                        bottomSheetDialog.dismiss()
                        updateStudentInfo()
                        etContent.setText("")
                        btnContent.visibility = View.GONE
                        etContent.visibility = View.GONE
                    }
                }
            })
        view.findViewById<View>(R.id.tv_cancel)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    bottomSheetDialog.dismiss()
                }
            })

        // `nationAdapter` must already exist here, which `initData` ensures by calling
        // `initAdapter` first.
        recyclerView.adapter = nationAdapter
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomDialog)
        bottomSheetDialog.setContentView(view)
    }



    /**
     * 加载名族列表
     */
    private fun loadNationList() {
        // The resource is one comma-separated string; there is no trimming, so "a, b" gives "a"
        // and " b".
        val nations = this.resources.getString(R.string.content_nation)
        nationList.addAll(nations.split(","))
    }

    /**
     * 加载政治面貌列表
     */
    private fun loadPoliticsList() {
        val beliefs = this.resources.getString(R.string.content_belief)
        politicsList.addAll(beliefs.split(","))
    }

    /**
     * If called again while a dialog exists, the same dialog is shown again rather than a new one.
     */
    override fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = ListViewHelper.createLoadingDialog(this)
        }
        loadingDialog?.show()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showMessage(message: String) {
        ArmsUtils.makeText(this, message)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "user_student_information_update")
    private fun handlerEventBus(message: Message) {
        when(message.what){
            11 -> {
            val content = message.data.getString("mContent").toString()
            }
        }
    }

    /**
     * Sends the current value of every field this screen edits, not only the one that changed,
     * plus two empty strings in fixed positions. Field order must match the presenter's
     * `updateStudent` parameters.
     */
    private fun updateStudentInfo(){
        mPresenter?.updateStudent(
            studentData.stud_url,
            studentData.stex_national,
            studentData.stex_faith,
            studentData.stex_qq,
            studentData.stex_wx,
            "",
            "",
            studentData.stex_hobby,
            studentData.stex_mailbox,
            studentData.mobile
        )
    }

    /**
     * 压缩并上传图片
     */
    private fun compressAndUpload(uri: Uri){
        // Compresses the cropped image in the background and passes the result file to the
        // presenter. The upload's URL then comes back through `showResult` as "user_upload_file".
        Luban.with(this)
            .load(uri)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(file: File) {
                    // The compressed file is the only thing uploaded; the local crop is already
                    // shown in the avatar view.
                    mPresenter!!.uploadImage(file)
                }

                override fun onError(e: Throwable?) {
                }

            })
            .launch()
    }

    /**
     * Handles the presenter's results by tag. An upload saves the new URL into the record, a
     * student load fills the screen, and a successful update tells other screens to refresh.
     */
    override fun showResult(resultCode: String, data: Any) {
        when (resultCode) {
            //上传文件
            "user_upload_file" -> {
                val photoData = data as PhotoData
                // Only the URL is stored here; `updateStudentInfo` then saves it with the rest of
                // the record.
                studentData.stud_url = photoData.originalurl
                updateStudentInfo()
            }
            //学生信息
            "user_student_data" -> {
                // This first assignment unlocks the edit rows in `handlerClick`. Each later load
                // replaces the held record and redraws every field.
                studentData = data as StudentData
                findViewById<TextView>(R.id.tv_aph_nation).setText(studentData.stex_national)
                findViewById<TextView>(R.id.tv_aph_politics).setText(studentData.stex_faith)
                findViewById<TextView>(R.id.tv_aph_qq).setText(studentData.stex_qq)
                findViewById<TextView>(R.id.tv_aph_wx).setText(studentData.stex_wx)
                findViewById<TextView>(R.id.tv_aph_phone).setText(studentData.mobile)
                findViewById<TextView>(R.id.tv_aph_hobby).setText(studentData.stex_hobby)
                findViewById<TextView>(R.id.tv_aph_email).setText(studentData.stex_mailbox)
                val imgUrl = studentData.stud_url
                // With a null or empty URL the avatar view keeps what it already shows.
                if (!imgUrl.isNullOrEmpty()){
                    val config = ImageConfigImpl.builder()
                        .url(imgUrl)
                        .placeholder(R.drawable.ic_default_photo)
                        .imageView(findViewById<CircleImageView>(R.id.civ_aph_photo))
                        .imageRadius(resources.getDimensionPixelSize(R.dimen.radius_imageview))
                        .build()
                    imageLoader.loadImage(this, config)
                }
            }
            //修改学生信息
            "user_student_update" ->{
                // Posts "event_user_refresh" with the tag "user_information_refresh" for any
                // subscriber that lists the user's information.
                EventBus.getDefault().post("event_user_refresh", "user_information_refresh")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK is handled; a cancelled edit, pick or crop leaves the screen and the
        // record as they are.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    //QQ
                    111 -> {
                        // Each text case updates the label and the record, and then saves the
                        // whole record.
                        val content  = data?.getStringExtra("mContent").toString()
                        findViewById<TextView>(R.id.tv_aph_qq).setText(content)
                        studentData.stex_qq = content
                        updateStudentInfo()
                    }
                    //微信
                    222 -> {
                        val content  = data?.getStringExtra("mContent").toString()
                        findViewById<TextView>(R.id.tv_aph_wx).setText(content)
                        studentData.stex_wx = content
                        updateStudentInfo()
                    }
                    //电话
                    333 -> {
                        val content  = data?.getStringExtra("mContent").toString()
                        findViewById<TextView>(R.id.tv_aph_phone).setText(content)
                        studentData.mobile = content
                        updateStudentInfo()
                    }
                    //爱好
                    444 -> {
                        val content  = data?.getStringExtra("mContent").toString()
                        findViewById<TextView>(R.id.tv_aph_hobby).setText(content)
                        studentData.stex_hobby = content
                        updateStudentInfo()
                    }
                    //邮箱
                    555 -> {
                        val content  = data?.getStringExtra("mContent").toString()
                        findViewById<TextView>(R.id.tv_aph_email).setText(content)
                        studentData.stex_mailbox = content
                        updateStudentInfo()
                    }
                    //选择图片返回
                    88->{
                        // Only the first picked image is used; it goes on to `cropImage`.
                        val list = Matisse.obtainResult(data)
                        if (list != null && list.size > 0) {
                            val uri = list.get(0)
                            uri?.let { cropImage(it) }
                        }
                    }
                    //裁剪图片返回
                    UCrop.REQUEST_CROP -> {
                        // Shows the crop right away from the local file, then starts compression
                        // and upload; the server URL is saved later in `showResult`.
                        val resultUri = UCrop.getOutput(data!!)
                        if (resultUri != null) {
                            Glide.with(this)
                                .load(resultUri)
                                .into(findViewById<CircleImageView>(R.id.civ_aph_photo))

                            compressAndUpload(resultUri)
                        }
                    }
                }
            }
        }
    }
}
