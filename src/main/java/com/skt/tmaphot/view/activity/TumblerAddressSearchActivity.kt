/*
 * Hosts a zip code search web page in a WebView and returns the address the user picks to the
 * calling activity as a result. onCreate wires the toolbar, pull-to-refresh and web clients, then
 * registers AddressBridge under the name "AndroidBridge" before loading the page from
 * ApiConst.API_SERVER_BASE_HOST. Script on that page calls locationInfo, which packs the address
 * into the result intent. Back navigation walks the page history before leaving the screen.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.base.BaseWebChromeClient
import com.skt.tmaphot.base.BaseWebViewClient
import com.skt.tmaphot.config.ApiConst
import com.skt.tmaphot.databinding.ActivityTumblerAddressSearchBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.TumblerAddressSearchNavigator
import com.skt.tmaphot.viewmodel.TumblerAddressSearchViewModel

class TumblerAddressSearchActivity : BaseMvvmActivity<ActivityTumblerAddressSearchBinding, TumblerAddressSearchViewModel>(), TumblerAddressSearchNavigator,
    SwipeRefreshLayout.OnRefreshListener {

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, TumblerAddressSearchActivity::class.java)
        }
    }

    // Result code returned with the selected address
    val ADDRESS_CODE = 2023

    override fun getBindingVariable(): Int = BR.viewModel

    override fun getLayoutRes(): Int = R.layout.activity_tumbler_address_search

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    /**
     * Back goes through the WebView's own history first, so the activity is left only when the
     * page has nothing earlier to return to.
     */
    override fun onBackPressed() {
        if (binding.baseWebView.canGoBack()) {
            binding.baseWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)

        binding.includeToolbar.toolbarTitleTv.text = getString(R.string.tumbler_address_search_title)
        binding.includeToolbar.toolbarBackIv.setOnClickListener(::onBackClick)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // The web view client gets the progress bar and the refresh layout along with the WebView,
        // so page loading is shown through those views.
        binding.baseWebView.webViewClient = BaseWebViewClient(binding.baseWebView, binding.baseProgressbar, binding.swipeRefreshLayout)
        binding.baseWebView.webChromeClient = BaseWebChromeClient(binding.baseProgressbar)
        // Script on the loaded page reaches AddressBridge through the global name "AndroidBridge";
        // it is registered here, before the page is loaded below.
        binding.baseWebView.addJavascriptInterface(AddressBridge(), "AndroidBridge")

        // Any scroll change in the refresh layout's view tree rechecks whether pull-to-refresh may
        // start.
        binding.swipeRefreshLayout.viewTreeObserver.addOnScrollChangedListener {
            updateRefreshEnabled()
        }

        binding.baseWebView.loadUrl("${ApiConst.API_SERVER_BASE_HOST}/ZipCode/search")
    }

    override fun onRefresh() { }

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    private fun updateRefreshEnabled() {
        // Pull-to-refresh is allowed only when the page is at its top: a scrollY of 0 enables it
        // and a scrollY of 120 disables it, so a downward drag mid-page scrolls the content
        // instead.
        binding.swipeRefreshLayout.isEnabled = binding.baseWebView.scrollY == 0
    }

    // Receives the address picked on the zip code search page
    private inner class AddressBridge {
        /**
         * Methods marked with this annotation are the only ones page script can call, and WebView
         * runs them on a background thread rather than the main thread.
         */
        @JavascriptInterface
        fun locationInfo(zipCode: String, locationNumber: String, roadName: String) {
            val resultIntent = Intent().apply {
                putExtra("zipCode", zipCode)
                putExtra("locationNumber", locationNumber)
                putExtra("roadName", roadName)
            }
            // The three extras "zipCode", "locationNumber" and "roadName" are set with the result
            // code before activityChangedFinishAnim is called.
            setResult(ADDRESS_CODE, resultIntent)
            activityChangedFinishAnim()
        }
    }
}
