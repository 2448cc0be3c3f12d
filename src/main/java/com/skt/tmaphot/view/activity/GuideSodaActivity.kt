/*
 * Shows a static guide screen whose only action is a back button that closes it. The base activity
 * inflates the layout and supplies the binding and view model; onCreate registers this activity as
 * the view model's navigator and then wires the button.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityGuideSodaBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.GuideSodaNavigator
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.viewmodel.GuideSodaViewModel

class GuideSodaActivity: BaseMvvmActivity<ActivityGuideSodaBinding, GuideSodaViewModel>(), GuideSodaNavigator {
    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, GuideSodaActivity::class.java)
        }
    }


    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_guide_soda
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigator is attached before setting() wires any input, so callbacks from the view
        // model find this activity already registered.
        viewModel.setNavigator(this)

        setting()
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    private fun setting() {
        // throttleClick emits Unit for each accepted tap, which is why onBackClicked takes an
        // unused Unit parameter.
        binding.backBtn.throttleClick().subscribe(this::onBackClicked)
    }

    private fun onBackClicked(it: Unit) {
        finish()
    }


}
