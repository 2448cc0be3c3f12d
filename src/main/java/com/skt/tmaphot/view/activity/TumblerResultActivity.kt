/*
 * Hosts the tumbler result screen. getIntent builds a plain launch intent with no extras, and
 * onCreate only runs the base setup and registers the activity as the view model's navigator.
 * Everything the screen shows therefore comes from the bound layout and TumblerResultViewModel
 * through BR.viewModel.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityTumblerResultBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.TumblerResultNavigator
import com.skt.tmaphot.viewmodel.TumblerResultViewModel

class TumblerResultActivity : BaseMvvmActivity<ActivityTumblerResultBinding, TumblerResultViewModel>(), TumblerResultNavigator {

    override fun getBindingVariable() = BR.viewModel

    override fun getLayoutRes() = R.layout.activity_tumbler_result

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    companion object {
        fun getIntent(context: Context) : Intent {
            return Intent(context, TumblerResultActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)

    }



}
