/*
 * Shows one wallet's transaction list. The wallet item comes from the launching intent, and its
 * fields are copied into strings. The option sheet's display labels are turned into query values,
 * and one request goes to the view model. The answer arrives through entryLiveData, which either
 * fills the adapter or shows the empty message. applyOptions must run before init, because init's
 * first request reads transactionType and orderType. Tapping the filter sheet's Done repeats that
 * same apply-then-request step on a new adapter.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityReTokenDetailBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.BankTokenTransactionListNavigator
import com.skt.tmaphot.repository.model.bank.BankTransactionListResponse
import com.skt.tmaphot.repository.model.bank.BankWalletInfoResponse
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.adapter.TokenTransactionAdapter
import com.skt.tmaphot.view.dialog.TokenTransactionListOptionBottomSheet
import com.skt.tmaphot.viewmodel.BankTokenTransactionListViewModel

class BankTokenTransactionListActivity : BaseMvvmActivity<ActivityReTokenDetailBinding, BankTokenTransactionListViewModel>(), BankTokenTransactionListNavigator {

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, BankTokenTransactionListActivity::class.java)
        }
    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_re_token_detail
    }

    /**
     * Read from the "eti" extra and passed on unchanged to the receive screen; if it stays null,
     * the receive button does nothing.
     */
    private var selectedItem: BankWalletInfoResponse.Result.ListItem? = null

    private var adapter: TokenTransactionAdapter? = null

    private lateinit var optionManager: TokenTransactionListOptionBottomSheet.OptionManager

    /**
     * Every request in this class asks for page 1 with 1000 rows; nothing here asks for a later
     * page.
     */
    private val pageSize = 1000

    private val pageNumber = 1

    private var hasTransactions = true

    /**
     * These strings stay empty when the item or one of its fields is null, so the toolbar and
     * balance views show blanks instead of "null".
     */
    private var walletId = ""

    private var transactionType = ""

    private var orderType = ""

    private var walletName = ""

    private var currencyCode = ""

    private var balance = ""

    private var balanceKrw = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.navigator = this@BankTokenTransactionListActivity

        optionManager = TokenTransactionListOptionBottomSheet.OptionManager(this)

        // Stays visible until the observer below hides it, which happens in both the filled and
        // the empty branch.
        binding.progressBar.visibility = View.VISIBLE

        if ( intent != null ) {

            // The cast is to a nullable type, so a missing extra gives null, but an extra of
            // another type would throw here.
            selectedItem = intent.getSerializableExtra("eti") as BankWalletInfoResponse.Result.ListItem?

            selectedItem?.walletId?.let {
                walletId = it
            }

            selectedItem?.name?.let {
                walletName = it
            }

            selectedItem?.balance?.let {
                balance = it
            }

            selectedItem?.balanceKrw?.let {
                balanceKrw = it
            }

            selectedItem?.currencyCode?.let {
                currencyCode = it
            }

            applyOptions()

            init()

        }

        // Registered after init has already made its first request; LiveData hands an observer the
        // latest value once the observer is active, so an early response is still delivered.
        viewModel.entryLiveData.observe(this@BankTokenTransactionListActivity, Observer<BankTransactionListResponse> {

            val result = it.result
            // A null result or a null list counts as size 0 and shows the empty message.
            if ( (result?.list?.size ?: 0) > 0 ) {

                hasTransactions = result?.list?.size!! > 0

                // The filter callback replaces the adapter before asking again, so these rows
                // never land on an adapter that still holds the previous filter's rows.
                adapter!!.loadData(result?.list!!)

                binding.progressBar.visibility = View.GONE
                binding.tvTransactionEmpty.visibility = View.GONE

            } else {
                binding.progressBar.visibility = View.GONE
                binding.tvTransactionEmpty.visibility = View.VISIBLE
            }

        })

    }

    /**
     * Maps the labels shown in the sheet to request values by comparing them with string
     * resources; for example, a type label equal to R.string.fees becomes "fee".
     */
    private fun applyOptions() {
        binding.tvTransactionOptionDate.text = optionManager.datePeriod

        binding.tvTransactionOptionType.text = optionManager.transactionType

        binding.tvTransactionOptionOrder.text = optionManager.oderType

        // Any label other than the three compared here yields an empty string.
        transactionType = when (optionManager.transactionType) {
            getString(R.string.deposit) -> {
                "deposit"
            }
            getString(R.string.withdraw) -> {
                "withdraw"
            }
            getString(R.string.fees) -> {
                "fee"
            }
            else -> {
                ""
            }
        }

        // Only the label equal to R.string.new_list gives "desc"; every other label gives "asc".
        orderType = if (optionManager.oderType == getString(R.string.new_list)) "desc" else "asc"
    }

    private fun init() {

        binding.includeToolbar.toolbarTitleTv.text = walletName

        binding.includeToolbar.toolbarBackIv.throttleClick().subscribe {
            onBackPressed()
        }

        binding.rvTransactionList.layoutManager = LinearLayoutManager(this)

        // The adapter gets walletId as well as the context.
        adapter = TokenTransactionAdapter(this, walletId)

        binding.rvTransactionList.adapter = adapter

        // With balance "12.5" and currency code "X", this shows "12.5 X"; if both are empty, it
        // shows a single space.
        binding.tvTransactionAmount.text = String.format("%s %s", balance, currencyCode)

        binding.tvTransactionKrw.text = String.format("%s %s", balanceKrw, "KRW")

        // Dates are sent as the toString of the option manager's start item and end date.
        viewModel.entry(walletId, transactionType, optionManager.getStartDateItem().toString(), optionManager.endDate.toString(), orderType,  pageSize, pageNumber)

        // The filter sheet: Done applies the chosen options and reloads the list from the start.
        binding.transactionOptionLayout.throttleClick().subscribe {
            val sheet = TokenTransactionListOptionBottomSheet.getInstance(optionManager)
            sheet.optionManagerListener = object : TokenTransactionListOptionBottomSheet.OptionManagerListener {
                override fun optionComplete(optionManager: TokenTransactionListOptionBottomSheet.OptionManager?) {
                    applyOptions()
                    adapter = TokenTransactionAdapter(this@BankTokenTransactionListActivity, walletId)
                    binding.rvTransactionList.adapter = adapter
                    // Reads the activity's own optionManager through the qualified this, not the
                    // nullable callback parameter.
                    viewModel.entry(walletId, transactionType, this@BankTokenTransactionListActivity.optionManager.getStartDateItem().toString(), this@BankTokenTransactionListActivity.optionManager.endDate.toString(), orderType, pageSize, pageNumber)
                }
            }
            sheet.show(supportFragmentManager, "TokenTransactionListOptionBottomSheet")
        }

        binding.transactionReceiveLayout.throttleClick().subscribe {

            if (selectedItem == null) return@subscribe

            startActivity(Intent(this, BankTokenReceiveActivity::class.java).apply {
                 putExtra("eti", selectedItem)
            })

            activityChangedAnim()

        }

        binding.transactionSendLayout.throttleClick().subscribe {

            // getLaunchIntentForPackage returns null when the app is missing; whatever
            // startActivity throws then is caught and only logged, so the tap has no visible
            // effect.
            try {
                startActivity(packageManager.getLaunchIntentForPackage("com.rootone.wallet"))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

}
