/*
 * Shows the user's name, phone number and email from the view model's info LiveData, and opens
 * email registration when the email text is clicked. The data is requested at the end of onCreate,
 * once the observer is attached. It is requested again on each restart, so coming back from the
 * registration screen reloads it.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityMyinfoRetouchBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.MyInfoRetouchNavigator
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.viewmodel.MyInfoRetouchViewModel

class MyInfoRetouchActivity : BaseMvvmActivity<ActivityMyinfoRetouchBinding, MyInfoRetouchViewModel>(), MyInfoRetouchNavigator {
    companion object {
        fun getIntent (context: Context): Intent {
            return Intent(context, MyInfoRetouchActivity::class.java)
        }
    }

    override fun getBindingVariable(): Int = BR.viewModel

    override fun getLayoutRes(): Int = R.layout.activity_myinfo_retouch

    override fun performDependencyInjection(buildComponent: ActivityComponent) { buildComponent.inject(this)}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.setNavigator(this)
        binding.includeToolbar.toolbarTitleTv.text = getString(R.string.my_info_retouch_title)
        binding.includeToolbar.toolbarBackIv
            .setOnClickListener { view ->  onBackPressed()}

        //내정 데이터
        viewModel.myInfoLiveData.observe(this) {
            binding.nameTv.text = it.result?.userName
            binding.phoneEv.text = it.result?.userPhoneNumber
            // With no email, the field shows the registration prompt instead and its text color is
            // not changed here.
            if (it.result?.userEmail != null) {
                binding.emailTv.text = it.result?.userEmail
                binding.emailTv.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
            } else {
                binding.emailTv.text = getString(R.string.registration)
            }

            //이메일 내용 글릭
            binding.emailTv.throttleClick()
                .subscribe {
                    // This starts the registration screen; the refreshed email appears through
                    // onRestart when the user returns.
                    startActivity(MyEmailRegisterActivity.getIntent(this))
                    activityChangedAnim()
                }
        }

        viewModel.myInfo()
    }

    override fun onRestart() {
        super.onRestart()
        // Runs when the activity comes back from being stopped, for example after email
        // registration, so a newly saved email is shown.
        viewModel.myInfo()
    }
}
