/*
 * Drives a screen that exchanges a coin held in the user's wallet into SOP through a chain of
 * view-model requests, each answered on a LiveData observed in init. The wallet list sets the coin
 * and balance, the amount keyboard triggers a rate quote, the OK button places an order, and
 * confirming the order asks for a transfer. A "preparing" transfer hands off through a deep link
 * to an external wallet app, after the transfer request id and order id are saved and the shared
 * Constant.IS_ON_GOING_SOT_TRANSFER flag is set. When the screen starts again with that flag set,
 * it checks the transfer, and a "success" status sends the exchange and opens the completion
 * screen.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.StringRes
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.common.Constant
import com.skt.tmaphot.databinding.ActivityReTokenExchangeInputBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.BankSOTExchangeNavigator
import com.skt.tmaphot.repository.model.bank.BankExchangeOrderResponse
import com.skt.tmaphot.repository.model.bank.BankExchangeRateResponse
import com.skt.tmaphot.repository.model.bank.BankExchangeResultResponse
import com.skt.tmaphot.repository.model.bank.BankMarketListResultItem
import com.skt.tmaphot.repository.model.bank.BankPolicyTextResponse
import com.skt.tmaphot.repository.model.bank.BankRequestTransferResponse
import com.skt.tmaphot.repository.model.bank.BankWalletInfoResponse
import com.skt.tmaphot.repository.model.payment.BankResultTransferResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.dialog.AppConfirmDF
import com.skt.tmaphot.view.dialog.SelectCoinRvDF
import com.skt.tmaphot.view.dialog.TokenTransactionKeyboardBottomSheet
import com.skt.tmaphot.viewmodel.BankSOTExchangeViewModel

/**
 * Acts as the view model's navigator; its mutable fields carry the selected coin, balance,
 * currency code, typed amount and the ids of the transfer in progress between the separate
 * observer callbacks.
 */
class BankSOTExchangeActivity : BaseMvvmActivity<ActivityReTokenExchangeInputBinding, BankSOTExchangeViewModel>(),
    BankSOTExchangeNavigator
{
    /** 현재 선택한 코인 정보 */
    private var selectedItem: BankWalletInfoResponse.Result.ListItem? = null
    /** 코인의 시세 */
    private var marketItem: BankMarketListResultItem? = null
    /** 지갑 정보 */
    private lateinit var walletInfo: BankWalletInfoResponse
    /** 지갑 최초 로드 여부 */
    private var walletFirstFlag = false
    /** 보유수량 */
    private var balance = ""
    /** Currency Code */
    private var currencycode = ""
    // Saved from the transfer response just before the deep link opens, and sent to
    // transferCheckFC by onStart once the user returns.
    private var transferRequestId = ""
    // Also saved at deep link time; sendExchange uses this stored id when the transfer check
    // reports success, not an id from the check response.
    private var orderId = ""
    // Last amount the keyboard accepted, kept with its grouping commas; cleared when another coin
    // is picked, and sent as is to exchangeOrder.
    private var amount = ""
    // Opens the amount keyboard for the selected coin; an entry is accepted only when it is within
    // the balance, and each accepted entry updates the shown price, stores the amount and requests
    // a new rate quote.
    private fun showKeyboard() {
        /**
         * 가격 키보드
         */
        val keyboard = TokenTransactionKeyboardBottomSheet(object : TokenTransactionKeyboardBottomSheet.CompleteDoneListener {
            // The keyboard opens only when a coin is selected, so selectedItem is set by the
            // time this is read.
            override val listItem: BankWalletInfoResponse.Result.ListItem
                get() = selectedItem!!

            override fun transferAmount(strAmount: String) {
                // Commas are removed only for the comparison; for example, with balance "10.5",
                // "1,234" becomes 1234.0 and is ignored because it exceeds 10.5, while "5" is
                // shown, quoted and stored. An empty entry changes nothing.
                val plainAmount = strAmount.replace(",", "")
                if (plainAmount.isNotEmpty()) {
                    if (plainAmount.toDouble() <= balance.toDouble()) {
                        binding.coinPriceTv.text = strAmount
                        // The rate request and the stored amount both keep the commas as typed.
                        viewModel.exchangeRate(currencycode, strAmount)
                        amount = strAmount
                    }
                }
            }
        })
        keyboard.show(supportFragmentManager, "keybord")
    }
    /** 환전 화면 Init Method */
    private fun init() {
        // Registers this activity as the navigator and as the companion's current instance before
        // any request is made.
        viewModel.navigator = this
        currentInstance = this
        /** Wallet ListObserver/Wallet ListTransaction */
        viewModel.exchangeWalletListLiveData.observe(
            this, { walletResponse ->
                walletInfo = walletResponse
                // walletInfo is replaced on every response, but a missing result or list stops
                // here and leaves the selection untouched.
                val list = walletResponse.result?.list ?: return@observe
                // The flag separates the first load, which silently selects the first coin, from
                // later loads requested by tapping selectLayout, which open the coin picker on the
                // fresh list.
                when (walletFirstFlag) {
                    false -> {
                        // An empty first list returns before the flag is set, so the next response
                        // is again handled as a first load.
                        if (list.isEmpty()) return@observe
                        balance = list[0].balance.toString()
                        currencycode = list[0].currencyCode.toString()
                        selectedItem = list[0]
                        binding.fromIvText.text = currencycode
                        binding.haveAmountTv.text = "보유수량 : $balance $currencycode"
                        walletFirstFlag = true
                    }

                    // Picking a coin here resets amount and clears the ratio, fee, result and
                    // price texts, so no quote for the previous coin stays on screen.
                    true -> {
                        showCoinSelectDialog(
                            "코인선택",
                            walletInfo,
                            false,
                            R.string.cancel,
                            { dialog ->
                                dialog.dismissAllowingStateLoss()
                            },
                            onItemClick = {
                                balance = it.balance.toString()
                                currencycode = it.currencyCode.toString()
                                selectedItem = it
                                amount = ""

                                binding.fromIvText.text = currencycode
                                binding.haveAmountTv.text = "보유수량 : $balance $currencycode"
                                binding.changeRatioTv.text = "변환비율 : "
                                binding.changeFeesTv.text = "수수료 : "
                                binding.resultTv.text = ""
                                binding.coinPriceTv.text = ""

                            }
                        )
                    }
                }
            }
        )
        /** Policy Text Observer/Policy Text Transaction */
        viewModel.policyTextLiveData.observe(
            this, { policyText ->
                policyText.result?.content?.let {
                    // A missing result or content leaves the current policy text in place.
                    binding.policyTv.text = it
                }
            }
        )
        /** Exchange Rate Observer */
        viewModel.exchangeRateLiveData.observe(
            this, { exchangeRate ->
                binding.resultTv.text = exchangeRate.result.toAmount
                // The ratio label uses currencycode as it is when the response arrives.
                binding.changeRatioTv.text = "변환비율 1 $currencycode = ${exchangeRate.result.toAmountPerRate} SOP"
                binding.changeFeesTv.text = "수수료 : ${exchangeRate.result.toCommitRate} SOP"
            }
        )
        /** Exchange Order Observer */
        viewModel.exchangeOrderLiveData.observe(
            this, { exchangeOrder ->
                showAppConfirmPopup(
                    "신청수량 : ${exchangeOrder.result.toAmountBeforeRate} ${exchangeOrder.result.toCurrencyCode}\n" +
                            "수수료 : ${exchangeOrder.result.toCommitRate} ${exchangeOrder.result.toCurrencyCode}\n" +
                            "환전수량 : ${exchangeOrder
                                .result
                                .toAmount} ${exchangeOrder
                                .result
                                .toCurrencyCode}",
                    false,
                    R.string.ok,
                    { dialog ->
                        viewModel.transferEX(exchangeOrder.result.orderId)
                        // The transfer request uses this order's own id; that id reaches the
                        // orderId field only later, when the user confirms the deep link popup.
                        dialog.dismissAllowingStateLoss()
                    },
                    R.string.cancel,
                    { dialog ->
                        dialog.dismissAllowingStateLoss()
                    }
                )
            }
        )
        /** Transfer Exchange Order Observer */
        viewModel.transferEXLiveData.observe(
            this, { transferEx ->
                if (transferEx.result?.status == "preparing") {
                    // Only a "preparing" status reaches this check; if the package is installed
                    // the user is offered the deep link, otherwise only a popup asking to download
                    // the app, and other statuses show nothing.
                    if (ObjCommonUtils.isInstalledApp(this, "com.rootone.wallet")) {
                        showAppConfirmPopup(
                            getString(R.string.wallet_move_sop_change_bitberry),
                            false,
                            R.string.ok,
                            { dialog ->
                                transferEx.result?.transferRequestId?.let { transferRequestId = it }
                                // Each id is copied only when present, so a missing one keeps the
                                // previous value.
                                transferEx.result?.orderId?.let { orderId = it }

                                // Set before leaving the app so that onStart, which runs on
                                // return, starts the transfer check.
                                Constant.IS_ON_GOING_SOT_TRANSFER = true
                                val uri = Uri.parse(transferEx.result?.deepLinkUrl)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                startActivity(intent)
                                dialog.dismissAllowingStateLoss()
                            }
                        )
                    } else {
                        showAppConfirmPopup(
                            getString(R.string.request_download_bitberry),
                            false,
                            R.string.ok,
                            { dialog ->
                                dialog.dismissAllowingStateLoss()
                            }
                        )
                    }
                }
            }
        )
        /** Check Transfer Exchange Observer */
        viewModel.transferCheckFCLiveData.observe(
            this, { checkTransferEx ->

                when (checkTransferEx.result?.status) {
                    "preparing" -> { }
                    "success" -> {
                        // "preparing" and unknown statuses do nothing, so a later onStart with the
                        // flag still set checks again.
                        viewModel.sendExchange(orderId)
                    }
                    else -> { }
                }
            }
        )
        /** Send Exchange Observer */
        viewModel.sendExchangeLiveData.observe(
            this, { sendEx ->

                if(sendEx.message != null) {
                    // Only a response with a non-null message opens the completion screen with its
                    // result.
                    startActivity(BankExchangeCompleteActivity.getIntent(this, sendEx.result))
                    activityChangedFinishAnim()
                }
            }
        )

        /** Initial Policy Text Transaction/Wallet List Transaction */
        viewModel.policyText()
        // This first call is handled by the first-load branch of the wallet observer; later calls
        // come from selectLayout.
        viewModel.exchangeWalletList()

        /** binding Method */
        binding.coinPriceTv.throttleClick().subscribe {
            // Guards the keyboard, whose listItem reads selectedItem with a non-null assertion;
            // before the first wallet load arrives, taps do nothing.
            if (selectedItem != null) {
                showKeyboard()
            }
        }
        binding.backBtn.throttleClick().subscribe {
            finish()
        }
        binding.cancelBtn.throttleClick().subscribe {
            finish()
        }
        // The order uses the current currency code and the stored amount, which is empty until the
        // keyboard accepts a value for this coin.
        binding.okBtn.throttleClick().subscribe {
            /**
             * 환전 주문 시 코인정보도 같이 보낸다.
             */
            viewModel.exchangeOrder(currencycode, amount)
        }
        binding.selectLayout.throttleClick().subscribe {
            // Reloads the wallet list; once walletFirstFlag is true, the response opens the coin
            // picker instead of selecting the first coin.
            viewModel.exchangeWalletList()
        }
    }

    /** Coin Select Method */
    private fun showCoinSelectDialog(
        title: String?,
        response: BankWalletInfoResponse,
        isDismissable: Boolean = false,
        @StringRes button1Res: Int,
        onPositive: ((SelectCoinRvDF) -> Unit)? = null,
        @StringRes button2Res: Int? = null,
        onNegative: ((SelectCoinRvDF) -> Unit)? = null,
        onItemClick: ((BankWalletInfoResponse.Result.ListItem) -> Unit)? = null
    ) {

        // Item selection reaches the caller through onItemClick handed to the dialog, while button
        // clicks come back through clickEventSubject.
        val dialogFragment = SelectCoinRvDF.newInstance(
            title,
            response,
            isDismissable,
            button1Res,
            button2Res,
            onItemClick
        )

        // true runs onPositive and anything else runs onNegative, each only if given; the one
        // caller passes only onPositive, so a false emission does nothing there.
        dialogFragment.clickEventSubject.subscribe {
            when (it) {
                true -> {
                    onPositive?.let { onPositive.invoke(dialogFragment) }
                }
                else -> {
                    onNegative?.let { onNegative.invoke(dialogFragment) }
                }
            }
        }

        dialogFragment.show(supportFragmentManager, "SelectCoinRvDF")
    }

    // Holds a static reference to the running screen, set in init and read or replaced through the
    // accessors below.
    companion object {

        /** 현재 실행되는 Instance */
        private var currentInstance: BankSOTExchangeActivity? = null

        fun getIntent(context: Context): Intent {
            return Intent(context, BankSOTExchangeActivity::class.java)
        }

        /**
         * Returns the instance last registered by init or the setter, or null once that instance
         * has been destroyed.
         */
        fun getBankSOTExchangeActivity(): BankSOTExchangeActivity? {
            return currentInstance
        }

        fun setBankSOTExchangeActivity(activity: BankSOTExchangeActivity?) {
            currentInstance = activity
        }
    }

    // Binds the view model to the layout's viewModel variable.
    override fun getBindingVariable(): Int  = BR.viewModel

    override fun getLayoutRes(): Int = R.layout.activity_re_token_exchange_input

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs once per creation, registering every observer and issuing the policy text and first
        // wallet list requests.
        init()
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        // Lets the activity component inject this activity's dependencies.
        buildComponent.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Resets the first-load flag along with the rest of the screen's state.
        walletFirstFlag = false
        // Clears the shared reference only if it still points here, so a newer instance that
        // registered itself is not wiped out.
        if (currentInstance === this) currentInstance = null
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, including the return from the external wallet; while the flag is
        // set, each start rechecks the transfer with the stored request id.
        if (Constant.IS_ON_GOING_SOT_TRANSFER) {
            viewModel.transferCheckFC(transferRequestId)
        }
    }



}
