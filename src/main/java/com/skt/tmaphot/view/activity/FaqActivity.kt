/*
 * Shows a settings menu with two rows, and each row opens MyToContractWebViewActivity on a page
 * URL that is built from ApiConst.API_SERVER_BASE_HOST plus a fixed path. onCreate registers this
 * activity as the view model's navigator, sets up the toolbar in init, and then wires the two rows
 * in bindMenuClicks.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.config.ApiConst
import com.skt.tmaphot.databinding.ActivityFaqBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.FaqNavigator
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.viewmodel.FaqViewModel

class FaqActivity : BaseMvvmActivity<ActivityFaqBinding, FaqViewModel>(), FaqNavigator {

    override fun getBindingVariable(): Int
        = BR.viewModel
    override fun getLayoutRes(): Int
        = R.layout.activity_faq

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any click handler is wired, so the view model can call back into this screen
        // through FaqNavigator from the start.
        this.viewModel.navigator = this
        init()
        bindMenuClicks()
    }


    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }


    /**
     * Both rows pass the whole URL under the extra key "ewu". The two handlers differ only in the
     * path, for example the base host followed by app/user/myinfo/faq.
     */
    private fun bindMenuClicks(): Unit = binding.run {
        settingFaq.throttleClick().subscribe {
            val intent = Intent(this@FaqActivity, MyToContractWebViewActivity::class.java)
            val url = ApiConst.API_SERVER_BASE_HOST + "app/user/myinfo/faq"
            intent.putExtra("ewu", url)
            startActivity(intent)
            activityChangedAnim()
        }
        settingQuestion.throttleClick().subscribe {
            val intent = Intent(this@FaqActivity, MyToContractWebViewActivity::class.java)
            val url = ApiConst.API_SERVER_BASE_HOST + "app/user/myinfo/question"
            intent.putExtra("ewu", url)
            startActivity(intent)
            activityChangedAnim()
        }
    }

    /**
     * Titles the shared toolbar with R.string.title_setting, and sends its back icon through
     * onBackPressed.
     */
    private fun init(): Unit = binding.run {
        includeToolbar.toolbarTitleTv.text = getString(R.string.title_setting)
        includeToolbar.toolbarBackIv.throttleClick().subscribe {
            onBackPressed()
        }
    }

    companion object {
        /**
         * Returns an intent with no extras, so callers open the menu without passing any state.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, FaqActivity::class.java)
        }
    }
}
