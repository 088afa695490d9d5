/*
 * Shows the student's profile and lets them replace the photo. initData asks the presenter for the
 * student, and showResult fills the text fields and loads the stored photo. Tapping the photo
 * entry requests permissions, opens a picker with camera capture, crops the chosen image to a
 * square, previews it, then compresses and uploads it. The upload result writes the new URL into
 * the cached StudentData and sends the whole profile through updateStudent. Once that succeeds, an
 * EventBus event is posted.
 */
package com.priribex.hait.online.mvp.ui.activity.information

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.core.app.ActivityCompat
import butterknife.OnClick
import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerInformationComponent
import com.priribex.hait.online.mvp.contract.InformationContract
import com.priribex.hait.online.mvp.model.entity.information.PhotoData
import com.priribex.hait.online.mvp.model.entity.information.StudentData
import com.priribex.hait.online.mvp.presenter.InformationPresenter
import com.priribex.hait.online.mvp.ui.common.GlideImageEngine
import com.priribex.hait.online.mvp.ui.dialog.ListViewHelper
import com.priribex.hait.online.mvp.ui.widget.LoadingDialog
import com.bumptech.glide.Glide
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
import io.reactivex.functions.Consumer
import org.simple.eventbus.EventBus
import kotlinx.android.synthetic.main.activity_information.*
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class InformationActivity : BaseActivity<InformationPresenter>(),InformationContract.InformationView{
	/**
	 * Holds the URL from the last upload, which is also copied into studentData.
	 */
	private var uploadedPhotoUrl = ""
	private var cachedPhotoUrl = ""
	/**
	 * Set by the "user_student_data" result; the upload step saves the profile only when this is
	 * non-null.
	 */
	private var studentData: StudentData? = null
	private var loadingDialog: LoadingDialog? = null
	/**
	 * Set in initData from the app component and used by showResult, so loading must start after
	 * it is assigned.
	 */
	private lateinit var mImageLoader : ImageLoader
	override fun setupActivityComponent(appComponent: AppComponent) {
		DaggerInformationComponent
				.builder()
				.appComponent(appComponent)
				.view(this)
				.build()
				.inject(this)
	}

	override fun initView(savedInstanceState: Bundle?): Int {
		return R.layout.activity_information
	}

	override fun initData(savedInstanceState: Bundle?) {
		mImageLoader  = ArmsUtils.obtainAppComponentFromContext(this).imageLoader()
		mPresenter?.loadStudent()
	}

	@OnClick(R.id.tv_ai_photo)
	fun handlerClick(view: View){
		when(view.id) {
			R.id.tv_ai_photo -> { choosePhoto() }
		}
	}

	private fun choosePhoto(){
		RxPermissions(this).request(
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA,
				Manifest.permission.READ_PHONE_STATE
		).subscribe(Consumer<Boolean>{ granted ->
			if (granted) {
				Matisse.from(this@InformationActivity)
						.choose(MimeType.ofImage())
						.theme(R.style.Matisse_Dracula)
						.capture(true)
						.captureStrategy(CaptureStrategy(true, "com.priribex.hait.online.fileProvider"))
						.countable(false)
						.maxSelectable(1)
						.thumbnailScale(0.85f)
						.imageEngine(GlideImageEngine())
						.forResult(88)
			}
		})
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// Cancelled results are ignored for both the picker and the crop.
		if (resultCode == Activity.RESULT_OK) {
			data?.getStringExtra("mResult")
			when (requestCode) {
				88 //启动相机或者相册后的返回值处理
				->
					Matisse.obtainResult(data)?.let {
						// A null or empty selection does nothing.
						if (it.size > 0) {
							val uri  = it[0]
							if (uri!=null){
								cropPhoto(uri)
							}
						}
					}

				UCrop.REQUEST_CROP -> {
					 // The preview is set before compression and upload, so the new photo shows on
					 // screen even if those later steps fail.
					 UCrop.getOutput(data!!)?.let {
						 Glide.with(this).load(it).into(civ_ai_photo)
						 compressPhoto(it)
					 }
						}
			}
		}
	}

	private fun cropPhoto(uri: Uri){
		// The cropped file goes to the public Pictures directory, which is created if it does not
		// exist.
		val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
		if (!picturesDir.exists()) {
			picturesDir.mkdirs()
		}
		// Naming the file by the current millisecond time gives each crop its own file.
		val outUri = Uri.fromFile(File(
				picturesDir,
				System.currentTimeMillis().toString() + ".jpg"))
		val uCrop = UCrop.of(uri,outUri)
				.withAspectRatio(1f, 1f)
				.withMaxResultSize(500, 500)
		val options: UCrop.Options = UCrop.Options()
		options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
		// The crop is saved as JPEG at quality 50 before Luban compresses it again.
		options.setCompressionQuality(50)
		options.setHideBottomControls(true)
		// With free-style crop off, the crop frame stays locked to the 1:1 ratio.
		options.setFreeStyleCropEnabled(false)
		options.setToolbarColor(ActivityCompat.getColor(this,android.R.color.black))
		options.setStatusBarColor(ActivityCompat.getColor(this,android.R.color.black))
		options.setToolbarWidgetColor(Color.parseColor("#FFFFFF"))
		options.setToolbarCropDrawable(R.drawable.ic_dynamic_create)
		options.setToolbarCancelDrawable(R.drawable.ic_close_white)
		uCrop.withOptions(options)
		// The result comes back to onActivityResult under UCrop.REQUEST_CROP.
		uCrop.start(this)
	}

	private fun compressPhoto(uri: Uri){
		Luban.with(this)
				.load(uri)
				.setCompressListener(object : OnCompressListener {
					override fun onStart() {

					}
					// Only a successful compression leads to an upload; onStart and onError are
					// empty, so a failure shows nothing.
					override fun onSuccess(file: File) {
						mPresenter!!.uploadImage(file)
					}
					override fun onError(e: Throwable) {

					}
				})
				.launch()
	}

	override fun showLoading() {
		if ( loadingDialog == null ) {
			loadingDialog = ListViewHelper.createLoadingDialog(this)
		}
		loadingDialog?.show()
	}

	override fun hideLoading() {
		loadingDialog?.dismiss()
	}

	override fun showMessage(message: String) {
		ArmsUtils.makeText(this,message)
	}

	override fun showResult(resultCode: String, data: Any) {
		when(resultCode){
			"user_student_data" -> {
				val student  = data as StudentData
				studentData = student
				tv_ai_code.text = student.ticketno
				tv_ai_name.text = student.real_name
				tv_ai_academy.text = student.department
				tv_ai_major.text = student.major
				tv_ai_dormitory_floor.text = student.room_name
				tv_ai_dormitory_room.text = student.ronu_name
				tv_ai_class.text = student.classname
				tv_ai_grade.text = student.grade
				val url  = student.stud_url
				// A null or empty URL leaves the view showing whatever it already shows.
				if ( !url.isNullOrEmpty() ) {
					val options = ImageConfigImpl.builder()
							.url(url)
							.placeholder(R.drawable.ic_default_photo)
							.imageView(civ_ai_photo)
							.imageRadius(resources.getDimensionPixelSize(R.dimen.radius_imageview))
							.build()
					mImageLoader.loadImage(this, options)
				}
			}
			"user_upload_file" -> {
				val photo  = data as PhotoData
				// The returned originalurl becomes the profile photo, saved as PerfectHomeActivity does.
				uploadedPhotoUrl = photo.originalurl
				// If the student was never loaded, the URL stays only in uploadedPhotoUrl and is
				// not saved.
				studentData?.let {
					it.stud_url = uploadedPhotoUrl
					// The other fields are sent with their current values, so the update carries
					// the whole profile. The sixth and seventh arguments are sent as empty
					// strings.
					mPresenter?.updateStudent(it.stud_url, it.stex_national, it.stex_faith, it.stex_qq, it.stex_wx,
							"", "", it.stex_hobby, it.stex_mailbox, it.mobile)
				}
			}
			"user_student_update" -> {
				// Posts the event under the tag "user_information_refresh" for any subscriber
				// listening to that tag.
				EventBus.getDefault().post("event_user_refresh", "user_information_refresh")
			}
		}
	}

	override fun useEventBus(): Boolean {
		// Returning true tells the base activity that this screen uses the event bus.
		return true
	}

	companion object


}
