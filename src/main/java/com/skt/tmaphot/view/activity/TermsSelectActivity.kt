/*
 * Displays links to three terms documents, service, private and marketing, each opened in the
 * terms web view. Every link starts the web view for a result with its own request code after the
 * throttled click fires, and plays the transition animation. This class does not override
 * onActivityResult, so the values returned by the web view are not read here. The back button only
 * closes the screen with the finish animation.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.config.ApiConst
import com.skt.tmaphot.databinding.ActivityTermsSelectBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.TermsSelectNavigator
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.viewmodel.TermsSelectViewModel

class TermsSelectActivity : BaseMvvmActivity<ActivityTermsSelectBinding, TermsSelectViewModel>(),
    TermsSelectNavigator {

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, TermsSelectActivity::class.java)
        }
    }

    /**
     * Request codes share values with the acceptance screen but are used only within this
     * activity.
     */
    private val serviceRequestCode = 1348
    private val privateRequestCode = 1349
    private val marketingRequestCode = 1347

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.navigator = this
        // Throttled clicks keep fast repeated taps from opening the web view twice.
        binding.backBtn.throttleClick().subscribe { onBackClick(it) }
        binding.privateServiceTerms.throttleClick().subscribe { onPrivateServiceTermsClick(it) }
        binding.privateIndividualTerms.throttleClick()
            .subscribe { onPrivateIndividualTermsClick(it) }
        binding.privateSelectedTerms.throttleClick().subscribe { onPrivateSelectedTermsClick(it) }
    }

    private fun onBackClick(event: Any?) {
        activityChangedFinishAnim()
    }

    private fun onPrivateServiceTermsClick(event: Any?) {
        val intent = Intent(this, MyToContractWebViewActivity::class.java)
        intent.putExtra("ewu", ApiConst.API_SERVER_BASE_HOST + "terms/service")
        startActivityForResult(intent, serviceRequestCode)
        activityChangedAnim()
    }
    private fun onPrivateIndividualTermsClick(event: Any?) {
        val intent = Intent(this, MyToContractWebViewActivity::class.java)
        // Unlike the acceptance screen's privacy link, this path is "terms/private".
        intent.putExtra("ewu", ApiConst.API_SERVER_BASE_HOST + "terms/private")
        startActivityForResult(intent, privateRequestCode)
        activityChangedAnim()
    }
    private fun onPrivateSelectedTermsClick(event: Any?) {
        val intent = Intent(this, MyToContractWebViewActivity::class.java)
        // The marketing link uses the same path as the acceptance screen's marketing link.
        intent.putExtra("ewu", ApiConst.API_SERVER_BASE_HOST + "terms/marketing_agree")
        startActivityForResult(intent, marketingRequestCode)
        activityChangedAnim()
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        // Lets the activity component inject this screen's dependencies.
        buildComponent.inject(this)
    }

    override fun getBindingVariable(): Int {
        // The layout's viewModel variable receives the view model.
        return BR.viewModel
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_terms_select
    }
}
