/*
 * Shows the phone_auth/ready page from the API server for the "type" extra in a web view, and lets
 * the page report back through a JavaScript bridge named DanalBridge. The bridge's Result call
 * only acts when the web view is on the API server's origin. A "join" result makes the view model
 * register with the tid. A "drop" result returns the tid to the caller under REQUEST_DROP_CODE and
 * closes the activity. Registration responses arrive on registerLiveData, whose observer stores
 * the uid and iv, records login success and opens LoginSuccessActivity. Swipe-to-refresh reloads
 * the page and is enabled only while the page is scrolled to its top.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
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
import com.skt.tmaphot.common.TokenCode
import com.skt.tmaphot.config.ApiConst
import com.skt.tmaphot.databinding.ActivityDanalBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.DanalViewNavigator
import com.skt.tmaphot.repository.model.error.ErrorResponse
import com.skt.tmaphot.util.ObjSharedPreferenceUtils
import com.skt.tmaphot.view.dialog.AppConfirmDF
import com.skt.tmaphot.viewmodel.DanalViewModel

import org.json.JSONException

class DanalActivity : BaseMvvmActivity<ActivityDanalBinding, DanalViewModel>(),
    DanalViewNavigator,
    SwipeRefreshLayout.OnRefreshListener {

    override fun getLayoutRes(): Int = R.layout.activity_danal

    override fun getBindingVariable(): Int = BR.viewModel

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    /**
     * Result code handed to setResult for a "drop" result, so callers can tell this outcome apart.
     */
    val REQUEST_DROP_CODE: Int = 2865

    companion object {
        /**
         * "type" is the only extra this activity reads; it becomes the last path segment of the
         * loaded page, and without it no page is loaded.
         */
        fun getIntent(context: Context, type: String): Intent {
            val intent = Intent(context, DanalActivity::class.java)
            intent.putExtra("type", type)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before initWebView loads the page, since bridge calls from the page drive the view
        // model.
        viewModel.setNavigator(this)
        initWebView()

        // Runs on each registration response; uid and iv update TokenCode only when non-null, but
        // are passed to preferences as they are.
        viewModel.registerLiveData.observe(this) { response ->
            response.result.userUid?.let { uid ->
                TokenCode.ACCESS_UID = uid
            }
            response.result.userIv?.let { iv ->
                TokenCode.ACCESS_IV = iv
            }
            ObjSharedPreferenceUtils.savePreferencesString(
                this@DanalActivity, "siv", response.result.userIv
            )
            ObjSharedPreferenceUtils.savePreferencesString(
                this@DanalActivity, "suid", response.result.userUid
            )
            // Login success is kept both in the view model and in shared preferences under
            // "isAppLoginSuccess".
            viewModel.setAppLoginSuccess(true)
            ObjSharedPreferenceUtils.savePreferencesBoolean(
                this@DanalActivity, "isAppLoginSuccess", true
            )
            // Without a phone number nothing is launched and this activity stays open.
            response.result.phoneNumber?.let { phoneNumber ->
                startActivity(LoginSuccessActivity.getIntent(this@DanalActivity, phoneNumber))
                activityChangedFinishAnim()
            }
        }
    }

    override fun onBackPressed() {
        // Back first walks the web view's history; the activity handles it only when no earlier
        // page is left.
        if (binding!!.baseWebView.canGoBack()) {
            binding!!.baseWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun initWebView() {
        binding?.includeToolbar?.toolbarTitleTv?.text = getString(R.string.danal_title)
        binding?.includeToolbar?.toolbarBackIv?.setOnClickListener { onToolbarBackClicked(this, it) }
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        binding!!.baseWebView.webViewClient = BaseWebViewClient(
            binding!!.baseWebView,
            binding!!.baseProgressbar,
            binding!!.swipeRefreshLayout
        )
        binding!!.baseWebView.webChromeClient = BaseWebChromeClient(binding!!.baseProgressbar)
        // Remote web-contents debugging follows the FLAG_DEBUGGABLE bit of this app's build.
        WebView.setWebContentsDebuggingEnabled(
            (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
        // Added before loadUrl, because a JavaScript interface only becomes visible to pages
        // loaded after it is registered.
        binding!!.baseWebView.addJavascriptInterface(DanalBridge(), "DanalBridge")
        binding?.swipeRefreshLayout?.viewTreeObserver?.addOnScrollChangedListener {
            onScrollChanged(
                this
            )
        }
        intent.getStringExtra("type")?.let {
            // For example, type "join" loads API_SERVER_BASE_HOST followed by
            // /phone_auth/ready/join.
            binding!!.baseWebView.loadUrl("${ApiConst.API_SERVER_BASE_HOST}/phone_auth/ready/$it")
        }
    }

    private fun onToolbarBackClicked(activity: DanalActivity, view: View) {
        activity.onBackPressed()
    }

    override fun onRefresh() {
        binding!!.baseWebView.reload()
    }


    private fun onScrollChanged(activity: DanalActivity) {
        // Pull-to-refresh works only at scrollY 0, so a pull inside a scrolled page scrolls it
        // instead of reloading.
        activity.binding!!.swipeRefreshLayout.isEnabled =
            activity.binding!!.baseWebView.scrollY == 0
    }

    private fun isFromApiServer(url: String?): Boolean {
        if (url == null) return false
        val page = Uri.parse(url)
        val server = Uri.parse(ApiConst.API_SERVER_BASE_HOST.toString())
        return page.scheme.equals(server.scheme, ignoreCase = true) &&
            page.host.equals(server.host, ignoreCase = true) &&
            page.port == server.port
    }

    // Exposed to the page's JavaScript as "DanalBridge"
    private inner class DanalBridge {

        /**
         * Lets the page close the activity without setting any result.
         */
        @JavascriptInterface
        fun BestClose() {
            activityChangedFinishAnim()
        }

        @JavascriptInterface
        @Throws(JSONException::class)
        fun Result(tid: String, type: String) {
            // Bridge methods are called off the UI thread; the work moves to the UI thread because
            // the web view's url and setResult are used there.
            runOnUiThread {
                // If the current page is not on the API server's origin, the result is ignored.
                if (!isFromApiServer(binding?.baseWebView?.url)) return@runOnUiThread

                // Any type other than "join" or "drop" is ignored.
                if (type == "join") {
                    viewModel.register(tid)

                } else if (type == "drop") {
                    // The caller gets the tid as an extra with this result code.
                    setResult(REQUEST_DROP_CODE, Intent().putExtra("tid", tid))
                    activityChangedFinishAnim()
                }
            }
        }
    }


    /**
     * After the base handling, a popup shows the error message; OK finishes the activity and then
     * dismisses the dialog.
     */
    override fun showErrorView(errorResponse: ErrorResponse?) {
        super.showErrorView(errorResponse)
        showAppConfirmPopup(errorResponse?.message!!, false, R.string.ok, { dialog: AppConfirmDF ->
            finish()
            dialog.dismissAllowingStateLoss()
        })
    }


}
