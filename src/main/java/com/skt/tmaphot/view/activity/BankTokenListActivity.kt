/*
 * Shows a wallet's total KRW amount and its token list, both taken from a BankWalletInfoResponse
 * that the launching intent carries under "tokenItem". onCreate binds the layout and reads that
 * extra, then init wires the toolbar, prepares the RecyclerView and hands the result list to
 * BankTokenAdapter.
 */
package com.skt.tmaphot.view.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.skt.tmaphot.R
import com.skt.tmaphot.databinding.ActivityBankTokenListBinding
import com.skt.tmaphot.repository.model.bank.BankWalletInfoResponse
import com.skt.tmaphot.view.adapter.BankTokenAdapter

class BankTokenListActivity : AppCompatActivity() {

    /**
     * Stays null until onCreate reads the intent extra, and init depends on it.
     */
    private var walletInfo: BankWalletInfoResponse? = null
    private lateinit var binding: ActivityBankTokenListBinding
    private lateinit var bankTokenAdapter: BankTokenAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bank_token_list)
        if (intent != null) {
            walletInfo =
                intent.getSerializableExtra("tokenItem") as BankWalletInfoResponse?
        }
        // Must come after binding and walletInfo are set, because init reads both.
        init()
    }

    private fun init() {
        binding.includeToolbar.toolbarTitleTv.text = "보유 자산"
        val toolbarBackIv = binding.includeToolbar.toolbarBackIv
        toolbarBackIv.setOnClickListener { view ->
            onBackClicked(this, view)
        }
        bankTokenAdapter = BankTokenAdapter(this, Glide.with(this))
        binding.rvBankToken.layoutManager = LinearLayoutManager(this)
        // Stops the list from dispatching nested scroll events to a scrolling parent.
        binding.rvBankToken.isNestedScrollingEnabled = false
        binding.tvBankAmount.text = walletInfo?.result?.totalKrw
        binding.rvBankToken.adapter = bankTokenAdapter
        // The adapter is attached first and fed afterwards, and the result list must be non-null
        // at this point.
        bankTokenAdapter.loadData(walletInfo?.result?.list!!)
    }

    private fun onBackClicked(activity: BankTokenListActivity, view: View) {
        activity.onBackPressed()
    }
}
