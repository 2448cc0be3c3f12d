/*
 * Lets the user register an email in two steps. The send button checks the typed address and asks
 * the view model to send a code. The complete button passes the entered code on. Empty or badly
 * formed input is answered here with a confirm popup instead of a view model call. Two LiveData
 * observers show the server messages, and failures reach showErrorView, which also opens a popup.
 * The navigator is set on the view model in init, right after the base onCreate and before any
 * click handler or observer is attached.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityAuthEmailResisterBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.MyEmailRegisterNavigator
import com.skt.tmaphot.repository.model.error.ErrorResponse
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.viewmodel.MyEmailRegisterViewModel

class MyEmailRegisterActivity : BaseMvvmActivity<ActivityAuthEmailResisterBinding, MyEmailRegisterViewModel>(), MyEmailRegisterNavigator {
    companion object {
        fun getIntent (context: Context): Intent {
            return Intent(context, MyEmailRegisterActivity::class.java)
        }
    }

    //이멜 형식이 맞는지 체크
    private val emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+"

    override fun getBindingVariable(): Int = BR.viewModel

    override fun getLayoutRes(): Int = R.layout.activity_auth_email_resister

    override fun performDependencyInjection(buildComponent: ActivityComponent) { buildComponent.inject(this)}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        viewModel.setNavigator(this)

        binding.includeToolbar.toolbarTitleTv.text = getString(R.string.email_edit_email_registration)
        binding.includeToolbar.toolbarBackIv
            .setOnClickListener { view ->  onBackPressed()}

        //인증 발송 버튼
        binding.emailRequestLayout
            .throttleClick()
            .subscribe {
                val email = binding.etEmail.text.toString()

                // This test runs on the untrimmed text, so an entry of only spaces is not treated
                // as empty here.
                if (TextUtils.isEmpty(email)) {
                    showAppConfirmPopup(
                        getString(R.string.email_enrollment_email),
                        false,
                        R.string.ok,
                        DismissEmptyEmailPopup.instance
                    )
                }
                else {
                    // An all-space entry trims to an empty string, fails the pattern and shows the
                    // invalid-mail popup rather than the empty-email one.
                    if(email.trim().matches(emailPattern.toRegex())) {
                        // The trimmed address is what gets sent, so surrounding spaces never reach
                        // the request.
                        viewModel.emailRegister(email.trim())
                    } else {
                        showAppConfirmPopup(
                            getString(R.string.email_invalid_mail_text),
                            false,
                            R.string.ok,
                            DismissInvalidEmailPopup.instance
                        )
                    }

                }

            }

        //완료 버튼
        binding.tvEmailComplite
            .throttleClick()
            .subscribe {
                val code = binding.tvEmailCode.text.toString()

                if (TextUtils.isEmpty(code)) {
                    showAppConfirmPopup(
                        getString(R.string.email_please_enter_email_number),
                        false,
                        R.string.ok,
                        DismissEmptyCodePopup.instance
                    )
                }
                else {
                    // The code is passed exactly as typed; apart from the emptiness check it is
                    // not trimmed or checked.
                    viewModel.emailRegisterCode(code)
                }

            }

        //결과 데이터
        viewModel.getEmailRegisterCodeLiveData().observe(this) {
            // Results without a message open no popup.
            if(it.message != null ) {
                showAppConfirmPopup(
                    it.message ?: "",
                    false,
                    R.string.ok,
                    {
                        // Unlike the other popups, confirming this one also calls
                        // activityChangedFinishAnim after closing the dialog.
                        it.dismissAllowingStateLoss()
                        activityChangedFinishAnim()
                    }
                )
            }
        }

        //인증 발송 했을때
        viewModel.getEmailRegisterLiveData().observe(this) {
            if(it.message != null ) {
                // Confirming this popup only closes it, so the user stays on the screen to type
                // the received code.
                showAppConfirmPopup(
                    it.message ?: "",
                    false,
                    R.string.ok,
                    DismissRegisterResultPopup.instance
                )
            }
        }

    }

    override fun showLoadingView() {
        super.showLoadingView()
    }

    override fun hideLoadingView() {
        super.hideLoadingView()
    }

    /**
     * The base handling always runs first; a popup is added only when a response object is
     * present.
     */
    override fun showErrorView(errorResponse: ErrorResponse?) {
        super.showErrorView(errorResponse)
        errorResponse?.let {
            showAppConfirmPopup(
                it.message,
                false,
                R.string.ok,
                DismissErrorPopup.instance
            )
        }
    }
}
