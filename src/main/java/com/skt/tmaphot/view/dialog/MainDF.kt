/*
 * Shows a full-width popup dialog that either loads a web page into an embedded WebView or, when
 * no URL is given, shows static scrolling content instead. onCreate sizes the window and connects
 * the "not today" text and the close area to two public subjects. The owner subscribes to those
 * subjects to react to the clicks, since this class never dismisses itself on them. A back press
 * first walks back through the WebView history and only closes the dialog when there is no page to
 * return to.
 */
package com.skt.tmaphot.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseWebChromeClient
import com.skt.tmaphot.base.BaseWebViewClient
import com.skt.tmaphot.util.rx.throttleClick
import io.reactivex.subjects.PublishSubject

class MainDF(context: Context, private val webUrl: String?) : Dialog(context) {
    var webView: WebView? = null
    val clickTodayEventSubject: PublishSubject<Boolean> = PublishSubject.create()
    val closeLayoutSubject: PublishSubject<Boolean> = PublishSubject.create()

    override fun onBackPressed() {
        if (webView != null) {
            if (webView!!.canGoBack()) {
                webView?.goBack()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_main_popup)
        val lWindowParams = window!!.attributes
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        lWindowParams.windowAnimations= R.style.DialogAnimation
        window!!.attributes = lWindowParams

        val contentScrollView = findViewById<ScrollView>(R.id.content_scroll_view)

        val todayNotVisibleTv: TextView = findViewById(R.id.today_not_visible_tv)
        // The subject is the subscriber, so each throttled click reaches clickTodayEventSubject's
        // subscribers as true.
        todayNotVisibleTv.throttleClick().map { true }.subscribe(clickTodayEventSubject)
        todayNotVisibleTv.text = context.getString(R.string.today_not_open)

        val closeLayout: RelativeLayout = findViewById(R.id.close_layout)
        closeLayout.throttleClick().map { true }.subscribe(closeLayoutSubject)

        webView = findViewById(R.id.main_df_web_view)
        val webViewLayout: RelativeLayout? = findViewById(R.id.main_df_web_viw_layout)
        val baseProgressBar = findViewById<ContentLoadingProgressBar>(R.id.base_progressbar)

        // One progress bar is handed to both clients so page loading and progress updates drive
        // the same indicator.
        webView?.webViewClient = BaseWebViewClient(webView!!, baseProgressBar)
        webView?.webChromeClient = BaseWebChromeClient(baseProgressBar)
        // Remote WebView debugging is switched on only when the FLAG_DEBUGGABLE bit is set in the
        // application flags.
        if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        // Falls back to the static content when there is no URL or no web view to load it
        webUrl?.let {
            // With a URL, the web layout is made visible and the scroll view hidden before loading
            // starts, so the two contents never show together.
            webViewLayout?.visibility = View.VISIBLE
            contentScrollView.visibility = View.GONE
            webView?.loadUrl(webUrl)
        } ?: run {
            webViewLayout?.visibility = View.GONE
            contentScrollView.visibility = View.VISIBLE
        }

    }
}
