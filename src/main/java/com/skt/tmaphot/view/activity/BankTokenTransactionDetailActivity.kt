/*
 * Shows the details of one token transaction, identified by an entry id and a wallet id. Callers
 * build the launch intent with getIntent. onCreate calls super, registers this activity as the
 * view model's navigator and requests the entry when both extras are non-empty. It then observes
 * entryDetailLiveData, and each result is copied into the date, category and amount views. The
 * toolbar title and back button are set only inside loadEntryDetail, so they stay unset when
 * either id is missing.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityReTokenTransactionListDetailBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.BankTokenTransactionDetailNavigator
import com.skt.tmaphot.repository.model.bank.BankTransactionDetailInfoResponse
import com.skt.tmaphot.viewmodel.BankTokenTransactionDetailViewModel

class BankTokenTransactionDetailActivity : BaseMvvmActivity<ActivityReTokenTransactionListDetailBinding, BankTokenTransactionDetailViewModel>(),
    BankTokenTransactionDetailNavigator {

    companion object {
        /**
         * These extra keys are shared by getIntent and onCreate, so changing only one side breaks
         * the lookup.
         */
        private const val ENTRY_ID = "entryId"
        private const val WALLET_ID = "walletId"
        /**
         * Both ids must be non-empty, or onCreate loads nothing.
         */
        fun getIntent(context: Context, entryId: String, walletId: String): Intent {
            return Intent(context, BankTokenTransactionDetailActivity::class.java).apply {
                putExtra(ENTRY_ID, entryId)
                putExtra(WALLET_ID, walletId)
            }
        }
    }

    /**
     * Returns the generated binding id of the layout's viewModel variable.
     */
    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_re_token_transaction_list_detail
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.setNavigator(this)

        if (intent != null) {
            // TextUtils.isEmpty treats both null and "" as empty, so either case skips loading,
            // and the elvis defaults on the next line only satisfy the non-null parameters.
            if (!TextUtils.isEmpty(intent.getStringExtra(ENTRY_ID)) && !TextUtils.isEmpty(intent.getStringExtra(WALLET_ID))) {
                loadEntryDetail(intent.getStringExtra(ENTRY_ID)?: "", intent.getStringExtra(WALLET_ID)?: "")
            }
        } else {
            finish()
        }

        // LiveData hands its latest value to an observer once it becomes active, so a result set
        // before this line still reaches bindEntryDetail.
        viewModel.entryDetailLiveData.observe(this) { result: BankTransactionDetailInfoResponse ->
            bindEntryDetail(this, result)
        }
    }

    private fun loadEntryDetail(entryId: String, walletId: String) {
        binding.includeToolbar.toolbarTitleTv.text = getString(R.string.deal_list)
        binding.includeToolbar.toolbarBackIv.setOnClickListener { view ->
            onBackClicked(this, view)
        }

        // The result arrives through entryDetailLiveData, not as a return value.
        viewModel.entryDetail(entryId, walletId)
    }

    private fun onBackClicked(activity: BankTokenTransactionDetailActivity, view: View) {
        activity.onBackPressed()
    }

    private fun bindEntryDetail(activity: BankTokenTransactionDetailActivity, result: BankTransactionDetailInfoResponse) {
        activity.binding.entryDetailDateTv.text = result.result?.list?.createdAt
        activity.binding.entryDetailCategoryTv.text = result.result?.list?.categoryLabel
        activity.binding.entryDetailWithdrawAmountTv.text = result.result?.list?.amount
        // Joins amount and currency code with a space, so amount "1000" and code "KRW" give "1000
        // KRW", and a null list leaves the view's text null.
        activity.binding.entryDetailWithdrawAmountTv.text = result.result?.list?.let { String.format("%s %s", it.amount, it.currencyCode) }
    }
}
