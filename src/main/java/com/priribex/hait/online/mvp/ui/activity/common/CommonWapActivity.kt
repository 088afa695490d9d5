/*
 * Shows the web page named by the launching intent's "web_url" extra in a WebView, with a progress
 * bar and a toolbar title driven by page-load callbacks. initData runs after initView has supplied
 * the layout. It calls initWebView, which configures the settings, installs the inner chrome
 * client and a plain WebViewClient, then loads the URL. The chrome client writes into the
 * activity's pb_acw and toolbar_title views. onDestroy detaches and destroys the WebView before
 * the base class tears down.
 */
package com.priribex.hait.online.mvp.ui.activity.common

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.priribex.hait.online.R
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import kotlinx.android.synthetic.main.activity_common_wap.*

class CommonWapActivity : BaseActivity<IPresenter>() {
    companion object {
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initData(bundle: Bundle?) {
        initWebView()
    }

    override fun initView(bundle: Bundle?): Int {
        return R.layout.activity_common_wap
    }

    private fun initWebView() {
        val intent: Intent = getIntent()
        val wapUrl: String = intent.getStringExtra("web_url")
        // The stock user agent is read before any setting changes, so the suffix is appended to
        // the default string.
        val uaString = wv_container.settings.userAgentString

        wv_container.settings.javaScriptEnabled=true
        wv_container.settings.domStorageEnabled=true
        wv_container.settings.textZoom=100
        wv_container.settings.useWideViewPort=true
        wv_container.settings.userAgentString=uaString+ "IZAIHEGONG"

        wv_container.settings.builtInZoomControls=true
        wv_container.settings.displayZoomControls=false
        wv_container.settings.allowFileAccess = true
        wv_container.settings.loadWithOverviewMode=true
        // LOAD_NO_CACHE makes the WebView skip its cache and load from the network.
        wv_container.settings.cacheMode= WebSettings.LOAD_NO_CACHE
        wv_container.settings.javaScriptCanOpenWindowsAutomatically=true
        wv_container.settings.setSupportZoom(true)
        wv_container.webChromeClient = WebChromeClientImpl()
        // Setting a bare WebViewClient keeps link navigation inside this WebView rather than
        // passing it to another app.
        wv_container.webViewClient= WebViewClient()

        wv_container.loadUrl(wapUrl)
    }

    override fun onDestroy() {
        if (wv_container != null) {
            wv_container.clearHistory()
            wv_container.clearCache(true)
            // The WebView is removed from its parent before destroy(), so the view hierarchy no
            // longer references it once destroyed.
            wv_container.parent.apply {
                (this as ViewGroup).removeView(wv_container)
            }
            wv_container.destroy()
        }
        super.onDestroy()
    }

    private inner class WebChromeClientImpl : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            
            // At 100 the bar is hidden rather than updated, and nothing in this class shows it
            // again, so later loads get no visible progress.
            if (newProgress == 100) {
                if (pb_acw != null) {
                    pb_acw.visibility = View.GONE
                }
            } else {
                if (pb_acw != null) {
                    pb_acw.progress = newProgress
                }
            }
        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            super.onReceivedTitle(view, title)

            // A null title is ignored, which leaves the previous toolbar text in place.
            if (title != null) {
                if (toolbar_title != null) {
                    toolbar_title.text = title
                }
            }
        }
    }
}
