/*
 * Sets up a WebView once when constructed and then reacts to its page-load callbacks. Each
 * constructor stores the view, an optional progress bar, an optional pull-to-refresh layout and
 * possibly an activity, then calls configureSettings. configureSettings picks a layer type and
 * layout mode by API level, then applies one fixed set of settings on every device. While pages
 * load, onPageStarted shows the progress bar and onPageFinished hides it. The other overrides
 * either pass straight to WebViewClient or, for onReceivedError, do nothing. The client never
 * attaches itself, so the caller still has to set it on the WebView.
 */
package com.skt.tmaphot.base

import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.widget.ContentLoadingProgressBar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class BaseWebViewClient : WebViewClient {
    private val webView: WebView
    private val activity: Activity?
    private val progressBar: ContentLoadingProgressBar?
    private val swipeRefreshLayout: SwipeRefreshLayout?
    constructor(activity: Activity?, webView: WebView, progressBar: ContentLoadingProgressBar?, swipeRefreshLayout: SwipeRefreshLayout?) {
        this.webView = webView
        this.progressBar = progressBar
        this.swipeRefreshLayout = swipeRefreshLayout
        this.activity = activity
        configureSettings()
    }

    /**
     * This form needs a non-null progress bar; use the three-argument form to pass null or a
     * refresh layout.
     */
    constructor(webView: WebView, progressBar: ContentLoadingProgressBar) {
        this.webView = webView
        this.progressBar = progressBar
        this.swipeRefreshLayout = null
        this.activity = null
        configureSettings()
    }

    constructor(webView: WebView, progressBar: ContentLoadingProgressBar?, swipeRefreshLayout: SwipeRefreshLayout?) {
        this.webView = webView
        this.progressBar = progressBar
        this.swipeRefreshLayout = swipeRefreshLayout
        this.activity = null
        configureSettings()
    }

    private fun configureSettings() {
        val webSettings = webView.settings
        // The first matching branch wins. API 21 and up gets compatibility mixed content and
        // hardware layers, below 19 gets software layers, and 19 or 20 falls to the last branch
        // and gets hardware layers. For example, API 16 fails the first test, passes the second
        // and renders in software.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }
            Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT -> {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }
        }
        // Below API 19, pages are forced into a single column. From 19 on, pages get a wide
        // viewport and are zoomed out to fit the screen. Each setting is written only when its
        // current value differs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            if (webSettings.layoutAlgorithm !== WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
            {
                webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            }
        }
        else
        {
            if (!webSettings.loadWithOverviewMode)
            {
                webSettings.loadWithOverviewMode = true
            }
            if (!webSettings.useWideViewPort)
            {
                webSettings.useWideViewPort = true
            }
        }
        // Render priority and smooth transition are set only on API 26 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            webSettings.setEnableSmoothTransition(true)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // A cached copy is used whenever one exists, even an expired one, and the network is used
        // only on a cache miss. A changed page can therefore still show stale content.
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webSettings.allowFileAccess = true
        webSettings.blockNetworkImage = false
        webSettings.loadsImagesAutomatically = true
        webSettings.setSupportZoom(false)
        webSettings.builtInZoomControls = false
        // Keeps text at 100% so the system font-size setting does not scale page text.
        webSettings.textZoom = 100
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // With multiple windows on, a page that opens a new window goes to a WebChromeClient's
        // onCreateWindow instead of loading in this view.
        webSettings.setSupportMultipleWindows(true)
        webSettings.domStorageEnabled = true
        webSettings.setGeolocationEnabled(true)

    }

    /**
     * This override and the other pass-throughs below keep the default WebViewClient behaviour.
     */
    override fun doUpdateVisitedHistory(webView: WebView, url: String, isReload: Boolean) {
        super.doUpdateVisitedHistory(webView, url, isReload)
    }

    override fun onLoadResource(webView: WebView, url: String) {
        super.onLoadResource(webView, url)
    }

    /**
     * Ends the pull-to-refresh spinner and hides the progress bar once any page load completes;
     * each is skipped when it was not given.
     */
    override fun onPageFinished(webView: WebView, url: String) {
        super.onPageFinished(webView, url)
        swipeRefreshLayout?.isRefreshing = false
        progressBar?.visibility = View.GONE
    }

    override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(webView, url, favicon)
        // Shows the bar at each navigation start; the matching hide happens in onPageFinished.
        progressBar?.visibility = View.VISIBLE
    }

    override fun onReceivedError(webView: WebView, errorCode: Int, description: String, failingUrl: String) {
        // Errors are deliberately ignored.
    }

    override fun onReceivedHttpAuthRequest(webView: WebView, httpAuthHandler: HttpAuthHandler, host: String, realm: String) {
        super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm)
    }

    override fun onScaleChanged(webView: WebView, oldScale: Float, newScale: Float) {
        super.onScaleChanged(webView, oldScale, newScale)
    }

    override fun shouldInterceptRequest(webView: WebView, webResourceRequest: WebResourceRequest): WebResourceResponse? {
        return super.shouldInterceptRequest(webView, webResourceRequest)
    }

    override fun shouldOverrideKeyEvent(webView: WebView, keyEvent: KeyEvent): Boolean {
        return super.shouldOverrideKeyEvent(webView, keyEvent)
    }

    /**
     * Leaving the default means false is returned, so this WebView loads every link itself.
     */
    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        return super.shouldOverrideUrlLoading(webView, url)
    }
}
