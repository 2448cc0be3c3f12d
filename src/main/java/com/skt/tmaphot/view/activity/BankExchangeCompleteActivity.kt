/*
 * Shows the result of a finished exchange, read from the serializable "bankExchangeResult" extra
 * that getIntent attaches. onCreate copies its fields into text views. Both the Done button and
 * back navigation clear the global Constant.IS_ON_GOING_SOT_TRANSFER flag before closing the
 * screen.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.common.Constant
import com.skt.tmaphot.databinding.ActivityBankExchangeCompleteBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.BankExchangeCompleteNavigator
import com.skt.tmaphot.repository.model.bank.BankExchangeResult
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.viewmodel.BankExchangeCompleteViewModel

class BankExchangeCompleteActivity() : BaseMvvmActivity<ActivityBankExchangeCompleteBinding, BankExchangeCompleteViewModel>(),
    BankExchangeCompleteNavigator {

    /**
     * Assigned in onCreate from the intent extra; reading it before that throws.
     */
    lateinit var result: BankExchangeResult

    companion object{
        fun getIntent(context: Context, result: BankExchangeResult) : Intent{
            return Intent(context, BankExchangeCompleteActivity::class.java).putExtra("bankExchangeResult", result)
        }

        private fun onDoneClick(activity: BankExchangeCompleteActivity, o: Any?){
            // Clears the shared in-progress flag before closing, matching what onBackPressed does,
            // so both exits leave the same state.
            Constant.IS_ON_GOING_SOT_TRANSFER = false
            activity.finish()
        }
    }

    override fun getBindingVariable(): Int = BR.viewModel

    override fun getLayoutRes(): Int = R.layout.activity_bank_exchange_complete

    override fun onBackPressed() {
        super.onBackPressed()
        Constant.IS_ON_GOING_SOT_TRANSFER = false
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        // The cast to a non-null type throws if the extra is absent, so this screen must be
        // started with getIntent.
        result = intent.getSerializableExtra("bankExchangeResult") as BankExchangeResult

        // For example, an amount of "5000" is shown as "5000 KRW".
        binding.tvAmountResult.text = String.format("%s %s", result.amount, "KRW")

        binding.marketNameTv.text = result.exchangeName

        binding.tokenSellNameTv.text = result.fromCurrencyCode

        // 거래금액
        binding.tvTokenSellRate.text =  result.fromPriceKrw

        // 전체금액
        binding.tvTokenSellAmount.text = result.fromPriceKrwTotal

        // 수수료
        binding.tvTokenFee.text = result.toCommitRate

        // 받는 토큰 명
        binding.tvTokenBuy.text = result.currencyCode

        //받는 토큰 가격
        binding.tvTokenBuyRate.text = result.toPriceKrw

        binding.tokenBuyAmountTv.text = result.toAmountBeforeRate





        throttleClick(binding.doneLayout).subscribe{
            onDoneClick(this, it)
        }

    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

}
