/*
 * Shows a guide screen with a throttled back button and two image buttons. Each image button opens
 * a fixed web address through ACTION_VIEW and then calls activityChangedAnim.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityGuideChargeBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.GuideChargeNavigator
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.viewmodel.GuideChargeViewModel

class GuideChargeActivity : BaseMvvmActivity<ActivityGuideChargeBinding, GuideChargeViewModel>(), GuideChargeNavigator {

    companion object {
        fun getIntent(context: Context): Intent = Intent(context, GuideChargeActivity::class.java)
    }

    override fun getBindingVariable(): Int = BR.viewModel

    override fun getLayoutRes(): Int = R.layout.activity_guide_charge

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the click handlers are registered, so the view model can call back into this
        // screen.
        viewModel.navigator = this

        /**
         * BackBtn Click
         */
        binding.backBtn.throttleClick().subscribe {
            // Closes only this activity and returns to whichever screen started it.
            finish()
        }

        /**
         * BitThum Click
         */
        binding.bitThumbIv.throttleClick().subscribe {
            // The address goes to whatever app handles ACTION_VIEW, and activityChangedAnim runs
            // right after startActivity returns.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bithumb.com")))
            activityChangedAnim()
        }

        /**
         * CoinOne Click
         */
        binding.coinOneIv.throttleClick().subscribe {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://coinone.co.kr")))
            activityChangedAnim()
        }

    }

}
