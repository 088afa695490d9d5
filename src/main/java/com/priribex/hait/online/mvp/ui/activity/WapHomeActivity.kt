/*
 * Hosts a WebView that loads one address from the intent and shows page progress and title in the
 * toolbar. Pages opened without the banner flag can call the bridge. The call is parsed on the
 * bridge thread and handed to the NewsPresenter on the UI thread. A successful submission comes
 * back through showResult, which loads the returned page in the same WebView. onDestroy detaches
 * and destroys the WebView.
 */
package com.priribex.hait.online.mvp.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerNewsComponent
import com.priribex.hait.online.mvp.contract.NewsContract
import com.priribex.hait.online.mvp.model.entity.H5.PositionParam
import com.priribex.hait.online.mvp.model.entity.news.SuccessUrlData
import com.priribex.hait.online.mvp.presenter.NewsPresenter
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.activity_wap_home.*

/**
 * In-app browser for "web_url". Pages opened without "is_banner" = 1 are the app's own H5 pages and
 * get the "android" bridge, through which a page submits a scanned task QR code with its position.
 */
class WapHomeActivity : BaseActivity<NewsPresenter>(), NewsContract.NewsView {

    // This activity is both the view given to the component and the object injected, so the
    // presenter's callbacks return here.
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerNewsComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_wap_home
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The declared non-null type makes a missing "web_url" extra throw here, before the
        // WebView is configured.
        val wapUrl: String = intent.getStringExtra("web_url")
        // Defaults to 0, so an intent without "is_banner" gets the bridge; only exactly 1 leaves
        // it out.
        val isBanner = intent.getIntExtra("is_banner", 0)

        wv_container.settings.javaScriptEnabled = true
        wv_container.settings.domStorageEnabled = true
        wv_container.settings.textZoom = 100
        wv_container.settings.useWideViewPort = true
        // The suffix is appended to the stock agent string with no separator.
        wv_container.settings.userAgentString = wv_container.settings.userAgentString + "IZAIHEGONG"
        wv_container.settings.builtInZoomControls = true
        wv_container.settings.displayZoomControls = false
        wv_container.settings.loadWithOverviewMode = true
        // Every load bypasses the cache and is fetched again.
        wv_container.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        wv_container.settings.javaScriptCanOpenWindowsAutomatically = true
        wv_container.settings.setSupportZoom(true)
        wv_container.webChromeClient = WebChromeClientImpl()
        // Setting any WebViewClient keeps link navigation inside this WebView instead of handing
        // it to another app.
        wv_container.webViewClient = WebViewClient()
        if (isBanner != 1) {
            wv_container.addJavascriptInterface(H5Bridge(), "android")
        }

        wv_container.loadUrl(wapUrl)
    }

    override fun showMessage(message: String) {
        ArmsUtils.makeText(this, message)
    }

    override fun showResult(resultCode: String, data: Any) {
        when (resultCode) {
            // The sign-in went through: the page the server names is shown in place.
            "qrcode_submit" -> wv_container.loadUrl((data as SuccessUrlData).successUrl)
        }
    }

    override fun onDestroy() {
        if (wv_container != null) {
            // The WebView is removed from its parent before destroy, so the destroyed view is no
            // longer part of the layout.
            wv_container.clearHistory()
            (wv_container.parent as ViewGroup).removeView(wv_container)
            wv_container.destroy()
        }
        super.onDestroy()
    }

    private inner class H5Bridge {
        /**
         * position is a PositionParam as JSON; its coordinates go as "latitude,longitude".
         */
        @JavascriptInterface
        fun submitQrcode(qrcodeInfo: String, position: String) {
            // Bridge methods run on a WebView background thread, so parsing happens here and only
            // the presenter call moves to the UI thread. Malformed position JSON throws before
            // anything is sent.
            val param = ArmsUtils.obtainAppComponentFromContext(this@WapHomeActivity).gson()
                .fromJson(position, PositionParam::class.java)
            runOnUiThread {
                // Example: latitude 34.8 and longitude 113.6 are sent as "34.8,113.6"; with no
                // presenter, nothing is sent.
                mPresenter?.submitQrcode(qrcodeInfo, param.latitude + "," + param.longitude, param.address)
            }
        }
    }

    private inner class WebChromeClientImpl : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Progress of 100 hides the bar; any lower value only updates the bar's value.
            if (pb_acw != null) {
                if (newProgress == 100) pb_acw.visibility = View.GONE else pb_acw.progress = newProgress
            }
        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            super.onReceivedTitle(view, title)
            if (title != null && toolbar_title != null) {
                toolbar_title.text = title
            }
        }
    }
}
