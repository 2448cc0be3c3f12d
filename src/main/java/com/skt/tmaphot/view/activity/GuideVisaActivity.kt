/*
 * Displays the page passed in the "url" extra inside a WebView wrapped by a pull-to-refresh
 * layout. Back, from the hardware key or the on-screen button, steps through WebView history
 * before closing. Pulling down reloads the page, and a scroll listener keeps pull-to-refresh
 * enabled only while the page is at its top.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.base.BaseWebChromeClient
import com.skt.tmaphot.base.BaseWebViewClient
import com.skt.tmaphot.databinding.ActivityGuideVisaBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.GuideVisaNavigator
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.viewmodel.GuideVisaViewModel

class GuideVisaActivity: BaseMvvmActivity<ActivityGuideVisaBinding, GuideVisaViewModel>(), GuideVisaNavigator, SwipeRefreshLayout.OnRefreshListener {
    companion object {
        /**
         * The url extra set here is the only input setting() reads; without it all web setup is
         * skipped and only the back button is wired.
         */
        fun getIntent(context: Context, url: String): Intent {
            val intent = Intent(context, GuideVisaActivity::class.java)
            intent.putExtra("url", url)
            return intent
        }
    }


    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_guide_visa
    }

    override fun onBackPressed() {
        // History is walked first, and onBackClicked routes here too, so both back paths behave
        // the same.
        if (binding.baseWebView.canGoBack()) {
            binding.baseWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)

        setting()
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    private fun setting() {
        val url = intent?.getStringExtra("url")

        url?.let {
            binding.swipeRefreshLayout.setOnRefreshListener(this)
            binding.baseWebView.webViewClient = BaseWebViewClient(binding.baseWebView, binding.baseProgressbar, binding.swipeRefreshLayout)
            binding.baseWebView.webChromeClient = BaseWebChromeClient(binding.baseProgressbar)
            // The view tree observer reports scrolls anywhere in the window, including the
            // WebView; scrollY 0 enables refresh, while 120 disables it so a pull inside a
            // scrolled page does not trigger a reload.
            binding.swipeRefreshLayout.viewTreeObserver.addOnScrollChangedListener { onScrollChanged() }
            binding.baseWebView.loadUrl(url)
        }

        binding.backBtn.throttleClick().subscribe(this::onBackClicked)
    }

    private fun onScrollChanged() {
        binding.swipeRefreshLayout.isEnabled = binding.baseWebView.scrollY == 0
    }

    private fun onBackClicked(it: Unit) {
        onBackPressed()
    }

    override fun onRefresh() {
        // Reloads the current WebView page, which may differ from the starting url after
        // navigation.
        binding.baseWebView.reload()
    }
}
