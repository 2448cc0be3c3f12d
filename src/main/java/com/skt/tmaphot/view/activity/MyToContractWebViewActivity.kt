/*
 * Shows a server web page whose URL arrives in the "ewu" intent extra. It picks the toolbar title
 * by matching that URL against fixed server paths, and for three of the terms pages it sets an
 * activity result as soon as the screen opens. Back steps through the WebView history before
 * leaving the screen. Pull-to-refresh reloads the page but is allowed only while the page sits at
 * its top. The web and chrome clients share the same progress bar, and the web client also gets
 * the refresh layout.
 */
package com.skt.tmaphot.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseWebChromeClient
import com.skt.tmaphot.base.BaseWebViewClient
import com.skt.tmaphot.config.ApiConst
import com.skt.tmaphot.databinding.ActivityWebviewMainBinding

class MyToContractWebViewActivity : AppCompatActivity(), SwipeRefreshLayout.OnRefreshListener {

    private var url: String? = null

    /**
     * Result codes handed back to the caller; each terms page uses its own code and extra key so
     * the caller can tell which agreement to tick.
     */
    private val termsServiceResultCode = 1348
    private val termsPrivateAgreeResultCode = 1349
    private val termsSelectedResultCode = 1347

    private lateinit var binding: ActivityWebviewMainBinding

    /**
     * The hardware back key and the toolbar back icon both end up here, so either one walks back
     * through the page history and closes the screen only when there is none.
     */
    override fun onBackPressed() {
        if (binding.baseWebView.canGoBack())
            binding.baseWebView.goBack()
        else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview_main)
        binding.includeToolbar.toolbarBackIv.setOnClickListener {
            onBackPressed()
        }

        val intent = getIntent()
        if (intent == null) {
            finish()
        }
        url = intent!!.getStringExtra("ewu")

        // Matching is exact string equality on the whole URL, so a URL with an extra query or
        // trailing slash matches no branch, keeps the layout's default title and sets no result.
        when (url) {
            ApiConst.API_SERVER_BASE_HOST + "app/user/myinfo/faq" -> {
                binding.includeToolbar.toolbarTitleTv.text = getString(R.string.question_text)
            }
            ApiConst.API_SERVER_BASE_HOST + "app/user/myinfo/question" -> {
                binding.includeToolbar.toolbarTitleTv.text = getString(R.string.question1_1)
            }
            ApiConst.API_SERVER_BASE_HOST + "app/user/myinfo/notice" -> {
                binding.includeToolbar.toolbarTitleTv.text = getString(R.string.notice_text) // 공지사항
            }
            ApiConst.API_SERVER_BASE_HOST + "app/user/myinfo/view/notice" -> {
                // 바로가기 URL을 받아 링크 걸기
                if (intent.getIntExtra("mainNoticeNo", -1) != -1) {
                    // The -1 default separates a missing extra from a real number, so without it
                    // the generic notice URL is loaded; with mainNoticeNo 12 the URL becomes the
                    // notice path ending in "/12".
                    val mainNoticeNo = intent.getIntExtra("mainNoticeNo", 0)
                    url = ApiConst.API_SERVER_BASE_HOST + "app/user/myinfo/view/notice/" + mainNoticeNo
                }
                binding.includeToolbar.toolbarTitleTv.text = getString(R.string.notice_text) // 공지사항
            }
            // The result is set on opening, not on any user action, so the caller gets the
            // agreement flag whenever this screen finishes, even if the user only opened it; the
            // privacy-agree and marketing pages below behave the same way.
            ApiConst.API_SERVER_BASE_HOST + "terms/service" -> {
                binding.includeToolbar.toolbarTitleTv.text =
                    getString(R.string.terms_service_title_txt) // 서비스 이용 약관
                // 서비스 약관 동의 체크하게 만드는 resultCode
                setResult(termsServiceResultCode, Intent().putExtra("termsService", true))
            }
            // This policy page only sets a title and returns no result.
            ApiConst.API_SERVER_BASE_HOST + "terms/private" -> {
                binding.includeToolbar.toolbarTitleTv.text =
                    getString(R.string.terms_private_title_txt)
            }
            ApiConst.API_SERVER_BASE_HOST + "terms/privacy_agree" -> {
                binding.includeToolbar.toolbarTitleTv.text =
                    "개인정보 수집 및 이용 동의"
                // 개인정보 약관 동의 체크하게 만드는 resultCode
                setResult(termsPrivateAgreeResultCode, Intent().putExtra("termsPrivateAgree", true))
            }
            ApiConst.API_SERVER_BASE_HOST + "terms/marketing_agree" -> {
                binding.includeToolbar.toolbarTitleTv.text =
                    getString(R.string.terms_selected_title_txt) // 서비스 선택 약관
                // 선택적 약관 동의 여부에 따라 체크하게 만드는 resultCode
                setResult(termsSelectedResultCode, Intent().putExtra("termsSelected", true))
            }
        }

        //swipe refresh
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        binding.baseWebView.webViewClient =
            BaseWebViewClient(
                binding.baseWebView,
                binding.baseProgressbar,
                binding.swipeRefreshLayout
            )
        binding.baseWebView.webChromeClient = BaseWebChromeClient(binding.baseProgressbar)

        //swipe layout - scroll up에서만 refresh하기
        binding.swipeRefreshLayout.viewTreeObserver.addOnScrollChangedListener {
            // This runs again on every scroll change, so a pull inside a page scrolled down moves
            // the web content instead of starting a reload; scrollY 0 re-enables refresh.
            binding.swipeRefreshLayout.isEnabled = binding.baseWebView.scrollY == 0
        }

        /** load web **/
        binding.baseWebView.loadUrl(url!!)
    }

    /**
     * Reloads whatever page is showing now, which may be a link followed from the first URL rather
     * than the one passed in.
     */
    override fun onRefresh() {
        binding.baseWebView.reload()
    }
}
