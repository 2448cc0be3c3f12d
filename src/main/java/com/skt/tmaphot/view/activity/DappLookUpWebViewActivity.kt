/*
 * Shows the dappMiningList page from the API server for the user in TokenCode.ACCESS_UID, inside a
 * web view with a toolbar, progress bar and swipe-to-refresh. onCreate binds the layout first,
 * because init and initWebView both read binding. Back steps through web history before leaving
 * the activity. Refresh reloads the page and is enabled only while the page is scrolled to its
 * top.
 */
package com.skt.tmaphot.view.activity

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseWebChromeClient
import com.skt.tmaphot.base.BaseWebViewClient
import com.skt.tmaphot.common.TokenCode
import com.skt.tmaphot.config.ApiConst
import com.skt.tmaphot.databinding.ActivityDappLookUpWebViewBinding

class DappLookUpWebViewActivity : AppCompatActivity(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: ActivityDappLookUpWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,
            R.layout.activity_dapp_look_up_web_view
        )
        init()
        initWebView()

    }

    private fun init(){
        binding.includeToolbar.toolbarTitleTv.text = getString(R.string.lookup_text)
        binding.includeToolbar.toolbarBackIv.setOnClickListener { onToolbarBackClicked(this, it) }

    }


    private fun onToolbarBackClicked(activity: DappLookUpWebViewActivity, view: View) {
        activity.onBackPressed()
    }

    override fun onBackPressed() {
        // Back goes to the previous web page while one exists; otherwise the activity handles it.
        if (binding.dappLookupWebView.canGoBack()) {
            binding.dappLookupWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun initWebView() {
        binding?.dappLookupWebView?.webViewClient = BaseWebViewClient(
            binding.dappLookupWebView,
            binding.dappBaseProgressbar,
            binding.dappSwipeRefreshLayout
        )
        binding?.dappLookupWebView?.webChromeClient = BaseWebChromeClient(binding.dappBaseProgressbar)
        binding?.dappSwipeRefreshLayout?.setOnRefreshListener(this)
        // The check runs on every scroll change in the view tree.
        binding?.dappSwipeRefreshLayout?.viewTreeObserver?.addOnScrollChangedListener {
            onScrollChanged(this)
        }
        // The uid is read once, here; a refresh reloads this same url, so a later change to
        // TokenCode.ACCESS_UID only shows after the activity is created again.
        binding.dappLookupWebView.loadUrl("${ApiConst.API_SERVER_BASE_HOST}app/user/myinfo/dappMiningList?uid=${TokenCode.ACCESS_UID}")

    }

    private fun onScrollChanged(activity: DappLookUpWebViewActivity) {
        // Refresh is enabled only at scrollY 0, so a pull inside a scrolled page scrolls it
        // instead of reloading.
        activity.binding!!.dappSwipeRefreshLayout.isEnabled =
            activity.binding!!.dappLookupWebView.scrollY == 0
    }

    override fun onRefresh() {
        binding.dappLookupWebView.reload()
    }


}
