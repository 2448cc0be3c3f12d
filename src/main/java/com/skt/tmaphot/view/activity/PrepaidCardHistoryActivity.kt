/*
 * Shows the prepaid card state list that the view model fetches. Every onResume asks the view
 * model for the list. The cardStateListLiveData observer then fills the RecyclerView with the
 * order id, when present, and the returned entries. Back and OK both just close the screen.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityPrepaidCardHistoryBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.PrepaidCardHistoryNavigator
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidCardStateListResponse
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.adapter.PrepaidCardHistoryAdapter
import com.skt.tmaphot.viewmodel.PrepaidCardHistoryViewModel

class PrepaidCardHistoryActivity :
    BaseMvvmActivity<ActivityPrepaidCardHistoryBinding, PrepaidCardHistoryViewModel>(),
    PrepaidCardHistoryNavigator {

    private lateinit var prepaidCardHistoryRvAdapter: PrepaidCardHistoryAdapter

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_prepaid_card_history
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

        viewModel.cardStateListLiveData.observe(this) { response ->
            showCardStateList(response)
        }
    }

    /**
     * Because the request runs on every resume, the list reloads each time the user returns to
     * this screen, not only on first creation.
     */
    override fun onResume() {
        super.onResume()

        viewModel.cardStateList()
    }

    private fun onBackClick(it: Any) {
        activityChangedFinishAnim()
    }

    private fun onOkClick(it: Any) {
        // OK does the same as back: this screen has no action to confirm.
        activityChangedFinishAnim()
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {

        buildComponent.inject(this)
    }

    /**
     * A new adapter and layout manager are attached for each response, so the list always reflects
     * only the latest emission.
     */
    private fun showCardStateList(response: PrepaidCardStateListResponse) {
        prepaidCardHistoryRvAdapter = PrepaidCardHistoryAdapter()
        binding.prepaidCardHistoryRv.layoutManager = LinearLayoutManager(this)
        binding.prepaidCardHistoryRv.adapter = prepaidCardHistoryRvAdapter

        // editOrderId is set only when the response carries an order id. Otherwise the new adapter
        // keeps its own default value.
        response.resultPrepaid.orderId?.let {
            prepaidCardHistoryRvAdapter.editOrderId = it
        }
        prepaidCardHistoryRvAdapter.loadData(response.resultPrepaid.listPrepaid)
    }

    companion object {

        fun getIntent(context: Context): Intent {

            return Intent(context, PrepaidCardHistoryActivity::class.java)
        }
    }
}
