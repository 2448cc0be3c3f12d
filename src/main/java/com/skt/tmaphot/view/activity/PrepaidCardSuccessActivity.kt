/*
 * A confirmation screen with no data or observers of its own. The back button, the OK button and
 * the system back key all lead to the overridden onBackPressed. That override closes the activity
 * through activityChangedFinishAnim, so every exit uses the same finishing path.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityPrepaidCardSuccessBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.PrepaidCardSuccessNavigator
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.viewmodel.PrepaidCardSuccessViewModel

class PrepaidCardSuccessActivity : BaseMvvmActivity<ActivityPrepaidCardSuccessBinding, PrepaidCardSuccessViewModel>(),
    PrepaidCardSuccessNavigator {

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_prepaid_card_success
    }

    /**
     * This override does not call super. The system back key therefore also closes through
     * activityChangedFinishAnim.
     */
    override fun onBackPressed() {
        activityChangedFinishAnim()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        binding.backBtn.throttleClick().subscribe {
            onBackClick(it)
        }

        binding.okBtn.throttleClick().subscribe {
            onOkClick(it)
        }
    }

    /**
     * Both buttons route through onBackPressed, so any change to how this screen exits needs to be
     * made only in that method.
     */
    private fun onBackClick(it: Any) {
        onBackPressed()
    }

    private fun onOkClick(it: Any) {
        onBackPressed()
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {

        buildComponent.inject(this)
    }

    companion object {

        fun getIntent(context: Context): Intent {

            return Intent(context, PrepaidCardSuccessActivity::class.java)
        }
    }
}
