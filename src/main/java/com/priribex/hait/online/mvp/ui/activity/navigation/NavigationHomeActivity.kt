/*
 * Shows a map centred on a fixed default point and asks InformationPresenter for the user's
 * dormitory; when a room position arrives, the map recentres on it and drops a marker. Location
 * runs from onStart to onStop: the option is set, locationListener is registered and the service
 * is started only if permission is granted. Each fix is stored in myLatLng and drawn as the user's
 * position. The navigation button passes myLatLng and targetLatLng to an installed map app through
 * a URI intent, chosen by AppUtils.getInstalledMapType. Map view lifecycle calls are forwarded
 * from onResume, onPause and onDestroy.
 */
package com.priribex.hait.online.mvp.ui.activity.navigation

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.priribex.hait.online.R
import com.priribex.hait.online.app.CustomApplication
import com.priribex.hait.online.app.location.LocationHelper
import com.priribex.hait.online.app.util.AppUtils
import com.priribex.hait.online.di.DaggerInformationComponent
import com.priribex.hait.online.mvp.contract.InformationContract
import com.priribex.hait.online.mvp.model.entity.information.DormitoryData
import com.priribex.hait.online.mvp.presenter.InformationPresenter
import com.priribex.hait.online.mvp.ui.dialog.ListViewHelper
import com.priribex.hait.online.mvp.ui.widget.LoadingDialog
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_navigation_home.*

class NavigationHomeActivity : BaseActivity<InformationPresenter>(),
    InformationContract.InformationView {

    private lateinit var locationService: LocationHelper
    private lateinit var baiduMap: BaiduMap
    // Last location fix; null until locationListener receives one, and the navigation button is
    // ignored while it is null.
    private var myLatLng: LatLng? = null
    // Destination for every navigation intent; initViews sets a default and moveMapTo replaces it
    // with the dormitory position.
    private lateinit var targetLatLng: LatLng
    private var loadingDialog: LoadingDialog? = null


    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_navigation_home
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerInformationComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        initViews()

        mPresenter?.loadDormitory()
    }

    private fun initViews() {
        // locationService is lateinit and onStart uses it, so this assignment has to happen before
        // onStart runs.
        locationService = (application as CustomApplication).locationService

        baiduMap = bMapView.map

        baiduMap.mapType = BaiduMap.MAP_TYPE_NORMAL
        // Together with isMyLocationEnabled, this lets setMyLocationData in locationListener draw
        // the user's position with the default marker.
        baiduMap.setMyLocationConfiguration(
            MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null
            )
        )
        baiduMap.isMyLocationEnabled = true

        // Default centre and destination, shown at zoom 17 until a dormitory result replaces it.
        targetLatLng = LatLng(35.304606, 113.961241)
        val builder = MapStatus.Builder()
        builder.target(targetLatLng).zoom(17.0f)
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))

    }

    // Also replaces targetLatLng, so later navigation goes to this point; it zooms closer (19)
    // than the default view (17).
    private fun moveMapTo(latitude: Double, longitude: Double) {
        targetLatLng = LatLng(latitude, longitude)
        val builder = MapStatus.Builder()
        builder.target(targetLatLng).zoom(19.0f)
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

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

    @OnClick(
        R.id.iv_anh_back,
        R.id.iv_anh_go_background
    )
    // ButterKnife binds both the back button and the navigation button to this handler.
    fun handlerClick(view: View) {

        when (view.id) {
            R.id.iv_anh_back -> finish()
            R.id.iv_anh_go_background -> {
                // Without a fix there is no route origin, so the click is ignored.
                myLatLng ?: return
                // The returned code picks which navigation URI is built; codes other than 1 to 3
                // start nothing.
                when (AppUtils.getInstalledMapType(this)) {
                    0 -> ArmsUtils.makeText(this, "")
                    1 -> openBaiduNavigation()
                    2 -> openAmapNavigation()
                    3 -> openQqMapNavigation()
                }
            }
        }
    }

    // Builds a walking route from myLatLng to targetLatLng in query form, for example origin
    // "1.5,2.5" for a fix at latitude 1.5 and longitude 2.5. It starts the route with an implicit
    // intent; myLatLng is non-null here because handlerClick returns first otherwise.
    private fun openBaiduNavigation() {
        val uri =
            ("baidumap://map/direction?region=zhengzhou" + "&origin=${myLatLng!!.latitude},${myLatLng!!.longitude}"
                    + "&destination=${targetLatLng.latitude},${targetLatLng.longitude}" + "&mode=walking&src=andr.baidu.openAPIdemo")
        val intent = Intent()
        intent.data = Uri.parse(uri)
        startActivity(intent)
    }

    // Puts only the destination in the URI, after passing targetLatLng through a
    // CoordinateConverter whose source type is BD09LL, and restricts the intent to a single
    // package.
    private fun openAmapNavigation() {
        val converter = CoordinateConverter().from(CoordinateConverter.CoordType.BD09LL)
        val desLatLng = converter.coord(targetLatLng).convert()

        val intent = Intent("android.intent.action.VIEW")
        val naviUri = StringBuilder()
        naviUri.append("androidamap://navi?sourceApplication=${getString(R.string.app_name)}&sname=我的位置")
        naviUri.append("&lat=${desLatLng.latitude}")
        naviUri.append("&lon=${desLatLng.longitude}")
        naviUri.append("&poiname=示例大学")
        naviUri.append("&dev=0")
        naviUri.append("&style=2")
        intent.setPackage("com.autonavi.minimap")
        intent.addCategory("android.intent.category.DEFAULT")
        intent.data = Uri.parse(naviUri.toString())
        startActivity(intent)
    }

    // Walking route plan to the converted destination; no origin is put in the URI.
    private fun openQqMapNavigation() {
        val converter = CoordinateConverter().from(CoordinateConverter.CoordType.BD09LL)
        val desLatLng = converter.coord(targetLatLng).convert()

        val intent = Intent("android.intent.action.VIEW")
        val routeUri = StringBuffer()
        routeUri.append("qqmap://map/routeplan")
        routeUri.append("?type=walk")
        routeUri.append("&tocoord=${desLatLng.latitude},${desLatLng.longitude}")

        intent.data = Uri.parse(routeUri.toString())
        startActivity(intent)
    }

    override fun showResult(resultCode: String, data: Any) {
        when (resultCode) {
            "user_dormitory_information" -> {
                val dormitoryData = data as DormitoryData

                tv_anh_name.text = (dormitoryData.real_name + "")
                // A roomlongitude of 0.0 is treated as no room location, so the hint views and the
                // default target stay. Any other value swaps the hints for the room name,
                // recentres the map and adds a marker.
                if (dormitoryData.roomlongitude != 0.0) {
                    tv_anh_dormitory_no_hint.visibility = View.GONE
                    tv_anh_dormitory_no_hint1.visibility = View.GONE
                    iv_anh_icon.visibility = View.VISIBLE
                    tv_anh_dormitory_hint.visibility = View.VISIBLE
                    tv_anh_dormitory.visibility = View.VISIBLE
                    tv_anh_navigation_target.text = ("")
                    tv_anh_dormitory.text = dormitoryData.number_name

                    // moveMapTo also sets targetLatLng, so navigation now leads to the room.
                    moveMapTo(dormitoryData.roomlatitude, dormitoryData.roomlongitude)
                    addDormitoryMarker(dormitoryData.roomlatitude, dormitoryData.roomlongitude)
                }
            }
        }
    }

    private fun requestLocationPermissions() {
        // RxPermissions emits one combined result that is true only if every listed permission is
        // granted; otherwise the client never starts and myLatLng stays null.
        RxPermissions(this)
            .request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ).subscribe { granted ->
                if (granted) {
                    locationService.start()
                }
            }
    }


    /**
     * 实现实位回调监听
     */
    private val locationListener = object : BDAbstractLocationListener() {
        // Runs for each fix: stores it for navigation and feeds it to the map's my-location layer
        // with a fixed direction of 100.
        override fun onReceiveLocation(location: BDLocation) {
            val latitude = location.latitude    //获取纬度信息
            val longitude = location.longitude    //获取经度信息
            myLatLng = LatLng(latitude, longitude)
            val locData = MyLocationData.Builder()
                .direction(100f)
                .latitude(latitude)
                .longitude(longitude)
                .build()
            baiduMap.setMyLocationData(locData)
        }
    }

    // Wraps one non-draggable marker at the room position, with a drop animation, in the list form
    // that addOverlays takes.
    private fun addDormitoryMarker(latitude: Double, longitude: Double) {
        val optionsList = arrayListOf<OverlayOptions>()

        val bitmapDescriptor = BitmapDescriptorFactory
            .fromResource(R.drawable.ic_navigation_location)
        val latLng = LatLng(latitude, longitude)
        val markerOptions = MarkerOptions()
            .position(latLng)
            .icon(bitmapDescriptor)
            .draggable(false)
            .animateType(MarkerOptions.MarkerAnimateType.drop)
        optionsList.add(markerOptions)

        baiduMap.addOverlays(optionsList)
    }

    override fun onStart() {
        super.onStart()
        // 启动前配置
        locationService.setOption(locationService.defaultOption)
        // 注册监听
        locationService.registerListener(locationListener)
        // Started after setOption, which stops a running client.
        requestLocationPermissions()
    }

    // Mirrors onStart: removing the listener and stopping the client means no fixes arrive while
    // the activity is not visible.
    override fun onStop() {
        super.onStop()
        locationService.unregisterListener(locationListener)
        locationService.stop()
    }

    // The map view gets the activity's resume and pause so its rendering follows the activity's
    // visibility.
    override fun onResume() {
        super.onResume()
        bMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        bMapView.onPause()
    }

    override fun onDestroy() {
        // The my-location layer is switched off before the map view is destroyed.
        baiduMap.isMyLocationEnabled = false
        bMapView.onDestroy()
        super.onDestroy()
    }
}
