/*
 * Shows the user's prepaid card charges in a vertical RecyclerView. onCreate binds the view
 * model's charge-list LiveData to this activity and then requests the list. Each response builds
 * an adapter and loads result.chargeList into it. Back and OK both just call
 * activityChangedFinishAnim.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityPrepaidCardChargeHistoryBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.PrepaidCardChargeHistoryNavigator
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidCardChargeListResponse
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.adapter.PrepaidCardChargeHistoryRvAdapter
import com.skt.tmaphot.viewmodel.PrepaidCardChargeHistoryViewModel

class PrepaidCardChargeHistoryActivity :
    BaseMvvmActivity<ActivityPrepaidCardChargeHistoryBinding, PrepaidCardChargeHistoryViewModel>(),
    PrepaidCardChargeHistoryNavigator {

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_prepaid_card_charge_history
    }

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, PrepaidCardChargeHistoryActivity::class.java)
        }
    }

    /**
     * Only onCardChargeListLoaded assigns this, and nothing reads it before then.
     */
    private lateinit var prepaidCardChargeHistoryRvAdapter: PrepaidCardChargeHistoryRvAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)

        binding.backBtn.throttleClick().subscribe { onBackClicked(it) }
        binding.okBtn.throttleClick().subscribe { onOkClicked(it) }

        viewModel.cardChargeListLiveData.observe(
            this, this@PrepaidCardChargeHistoryActivity::onCardChargeListLoaded
        )

        viewModel.cardChargeList()
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    private fun onBackClicked(obj: Any? = null) {
        activityChangedFinishAnim()
    }

    /**
     * This behaves like the back button; OK only leaves the screen and submits nothing.
     */
    private fun onOkClicked(obj: Any? = null) {
        activityChangedFinishAnim()
    }

    private fun onCardChargeListLoaded(response: PrepaidCardChargeListResponse) {
        // A fresh adapter and layout manager are created on every emission, so a second response
        // replaces the shown list instead of adding to it.
        prepaidCardChargeHistoryRvAdapter = PrepaidCardChargeHistoryRvAdapter()
        binding.prepaidCardChargeHistoryRv.layoutManager = LinearLayoutManager(this)
        binding.prepaidCardChargeHistoryRv.adapter = prepaidCardChargeHistoryRvAdapter

        prepaidCardChargeHistoryRvAdapter.loadData(response.result.chargeList)
    }
}
