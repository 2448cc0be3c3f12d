package com.skt.tmaphot.base

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.widget.ContentLoadingProgressBar

/**
 * WebChromeClient that shows the page load progress on the optional progress bar and hides the bar
 * when the page is fully loaded.
 */
class BaseWebChromeClient(private val progressBar: ContentLoadingProgressBar?) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        progressBar ?: return
        progressBar.progress = newProgress
        progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
    }
}
