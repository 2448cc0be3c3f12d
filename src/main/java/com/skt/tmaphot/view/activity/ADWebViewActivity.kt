/*
 * Shows a mining web page in a WebView with pull-to-refresh, and lets the page's JavaScript start
 * a mining request through the AndroidBridge object. The URL and mining code arrive as intent
 * extras. onCreate sets the navigator, then init reads the code and loads the page, and then the
 * two mining LiveData streams are observed. A result from either stream opens a confirm popup with
 * a success or failure text. Back first walks the WebView history and asks before closing only
 * when no history is left.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.base.BaseWebChromeClient
import com.skt.tmaphot.base.BaseWebViewClient
import com.skt.tmaphot.databinding.ActivityWebviewMainBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.ADWebViewNavigator
import com.skt.tmaphot.repository.model.mining.MiningResponse
import com.skt.tmaphot.view.dialog.AppConfirmDF
import com.skt.tmaphot.viewmodel.ADWebViewModel
import org.json.JSONException

class ADWebViewActivity : BaseMvvmActivity<ActivityWebviewMainBinding, ADWebViewModel>(),
        ADWebViewNavigator,
        SwipeRefreshLayout.OnRefreshListener {

    private var url: String? = null
    private var miningCode = 0

    companion object {

        /**
         * These key names must match the ones init and setupWebView read back; a missing
         * miningCode later reads as 0.
         */
        fun getIntent(context: Context, url: String, miningCode: Int): Intent {
            val intent = Intent(context, ADWebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("miningCode", miningCode)
            return intent
        }
    }

    override fun getBindingVariable(): Int {

        return BR.viewModel
    }
    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_webview_main
    }

    override fun onBackPressed() {
        // The leave prompt appears only once the WebView has no history left; OK finishes the
        // activity, and cancel just dismisses the prompt.
        if (binding.baseWebView.canGoBack()) {
            binding.baseWebView.goBack()
        } else {
            val confirmText = getString(R.string.stop_watching_no_reward)
            showAppConfirmPopup(confirmText, false,
                    R.string.ok, { df: AppConfirmDF ->
                finish()
                df.dismissAllowingStateLoss()
            }, R.string.cancel, DismissOnCancel)
        }
    }

    private fun onToolbarBackClick(view: View?) {
        onBackPressed()
    }

    private fun onSodaMiningResult(response: MiningResponse) {
        if (response.isStatus) {
            showMiningSuccess(response)
        } else {
            showMiningFailure(response)
        }
    }

    private fun onDappMiningResult(response: MiningResponse) {
        if (response.isStatus) {
            showMiningSuccess(response)
        } else {
            showMiningFailure(response)
        }
    }

    private fun init() {
        binding.includeToolbar.toolbarTitleTv.text = getString(R.string.mining)
        binding.includeToolbar.toolbarBackIv.setOnClickListener { onToolbarBackClick(it) }
        miningCode = intent.getIntExtra("miningCode", 0)
        setupWebView()
    }

    private fun setupWebView() {
        url = intent.getStringExtra("url")
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.baseWebView.webViewClient = BaseWebViewClient(binding.baseWebView, binding.baseProgressbar, binding.swipeRefreshLayout)
        binding.baseWebView.webChromeClient = BaseWebChromeClient(binding.baseProgressbar)
        binding.baseWebView.addJavascriptInterface(JsBridge(), "AndroidBridge")
        // Remote inspection of the page is switched on only when the app carries the debuggable
        // flag.
        WebView.setWebContentsDebuggingEnabled(0 != (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))
        // Rechecked on every scroll, so pull-to-refresh works only while the page sits at the top
        // and not mid-page.
        binding.swipeRefreshLayout.viewTreeObserver.addOnScrollChangedListener { updateRefreshEnabled() }
        val extraHeaders: MutableMap<String, Any?> = HashMap()
        extraHeaders["Application-Key"] = viewModel.userUid
        // Throws if the url extra was missing, since !! rejects null.
        binding.baseWebView.loadUrl(url!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        init()
        // Observers are bound to this activity's lifecycle, so a result that arrives while it is
        // stopped is delivered once it is started again.
        viewModel.sodaMiningLiveData.observe(this) { response: MiningResponse -> onSodaMiningResult(response) }
        viewModel.dappMiningLiveData.observe(this) { response: MiningResponse -> onDappMiningResult(response) }
    }

    private fun showMiningSuccess(response: MiningResponse) {
        val successMsg = response.result?.amount.toString() + " " + response.result?.currencyCode + " " + getString(R.string.accumulate_success_text)
        showAppConfirmPopup(successMsg, false, R.string.ok, DismissOnSuccess)
    }

    private fun showMiningFailure(response: MiningResponse) {
        // Requires a non-null message; a null one throws here instead of showing a popup.
        showAppConfirmPopup(response.message!!, false, R.string.ok, DismissOnFailure)
    }

    /**
     * Page script calls these methods on a WebView background thread, not on the main thread.
     */
    private inner class JsBridge {
        @JavascriptInterface
        fun activityFinish() {
            finish()
        }

        // 이름 고정 필요 check
        @JavascriptInterface
        @Throws(JSONException::class)
        fun adMining(miningId: String, destId: String?) {
            // Switches to the main thread before calling the view model, and passes the miningCode
            // that was read from the intent.
            runOnUiThread { viewModel.mining(miningId, miningCode) }
        }
    }

    private fun updateRefreshEnabled() {
        // A scrollY of 0 means the page is scrolled fully up.
        binding.swipeRefreshLayout.isEnabled = binding.baseWebView.scrollY == 0
    }

    override fun onRefresh() {
        // Reloads whatever page is current, which can differ from the starting url after in-page
        // navigation.
        binding.baseWebView.reload()
    }
}
