/*
 * Drives a tumbler purchase screen with two tabs: an order form and a payment history list.
 * Product info from the view model fills the form, and the user sets a quantity, an address from a
 * search screen, a name and a three-part phone number. Pressing pay validates these and asks for
 * wallet info. If the first wallet's balance exceeds the total, a coin transfer starts and its
 * status is then checked. A "success" status completes the purchase and switches to the history
 * tab, while "preparing" opens a deep link and onRestart re-checks the stored transfer on return;
 * fields such as coinPrice, quantity and the transfer ids carry state between these LiveData
 * callbacks.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.skt.tmaphot.App
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.config.ApiConst
import com.skt.tmaphot.databinding.ActivityTumblerBuyBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.TumblerBuyNavigator
import com.skt.tmaphot.repository.model.tumbler.TumblerBuyInfoResponse
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.util.rx.throttleLongClick
import com.skt.tmaphot.view.adapter.TumblerPaymentRvAdapter
import com.skt.tmaphot.viewmodel.TumblerBuyViewModel

import java.text.NumberFormat
import java.util.regex.Pattern

class TumblerBuyActivity : BaseMvvmActivity<ActivityTumblerBuyBinding, TumblerBuyViewModel>(),
    TumblerBuyNavigator {
    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, TumblerBuyActivity::class.java)
        }
    }

    /**
     * Total price, computed as unit amount times quantity. It is compared with the wallet balance
     * and sent as the transfer amount; e.g. amount 15000 and quantity 3 give 45000.0.
     */
    var coinPrice = 0.0

    /**
     * Set once the address search returns a non-null zipCode and never reset here; payment
     * requires it.
     */
    var isAddressInsert: Boolean = false

    // Request code for the address search screen
    val ADDRESS_CODE = 2020
    /**
     * Selected quantity, kept between 1 and buyMax by the minus and plus handlers.
     */
    var quantity: Int = 1

    /**
     * History page requested when the payment tab opens; the activity itself never changes it from
     * 1.
     */
    var buyListPage: Int = 1

    /**
     * Digits of the three phone fields joined after validation, sent with the transfer request.
     */
    var phoneNumber = ""

    /**
     * Ids of the pending transfer. While non-empty, onRestart re-checks its status; both are
     * cleared after a "success" status.
     */
    var transferRequestId = ""
    var orderId = ""

    /**
     * Replaced on each payment-tab click so history starts from a fresh adapter; the list observer
     * attaches whichever instance is current.
     */
    private var adapter = TumblerPaymentRvAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.navigator = this

        with(binding) {
            includeToolbar.toolbarTitleTv.text = getString(R.string.tumbler_order_title)
            includeToolbar.toolbarBackIv.setOnClickListener { onBackPressed() }
        }

        // Runs for every product info result, including the reload from onOrderTabClick, and
        // recomputes prices from the current quantity.
        viewModel.productBuyInfoLiveData.observe(this) { response ->
            with(binding) {
                App.instance.loadImage(
                    Glide.with(this@TumblerBuyActivity),
                    tumblerOrderIv,
                    response.result.productImage
                )

                // Prices are formatted with the default locale's number grouping.
                tumblerPriceTv.text = NumberFormat.getInstance().format(response.result.amount.toDouble())
                buyPriceTv.text = NumberFormat.getInstance().format(response.result.amount.toDouble() * quantity)
                coinPrice = response.result.amount.toDouble() * quantity

                // A sold-out product keeps the button clickable, but it shows soldOutText instead
                // of starting payment.
                if (!response.result.isSoldOut) {
                    soldOutIv.visibility = View.GONE
                    buyTv.text = getString(R.string.payment)
                    throttleLongClick(tumblerBuyBtnLayout).subscribe {
                        onPaymentClick()
                    }
                } else {
                    soldOutIv.visibility = View.VISIBLE
                    buyTv.text = getString(R.string.sold_out)
                    throttleLongClick(tumblerBuyBtnLayout).subscribe {
                        showAppConfirmPopup(
                            response.result.soldOutText,
                            false,
                            positiveStrRes = R.string.ok,
                            positiveAction = SoldOutPopupDismiss.getInstance()
                        )
                    }
                }

                maxBuyTv.text = getString(R.string.tumbler_buy_max_txt, response.result.buyMax)
                coinPriceCurrencyTv.text = response.result.currencyCode
                tumblerInfoHtmlTv.text = Html.fromHtml(response.result.detailText)
                infoDetailPhoneTv.text = response.result.detailPhone

                // 수량 설정
                amountValueTv.text = quantity.toString()
                // Plus and minus read amount and buyMax from this response.
                throttleClick(subtractLayout).subscribe { onSubtractClick(response) }
                throttleClick(plusLayout).subscribe { onPlusClick(response) }
            }
        }

        with(binding) {
            throttleClick(inquiryLayout).subscribe { onInquiryClick() }
        }

        viewModel.walletInfoLiveData.observe(this) {

            with(binding) {
                // Proceeds only if the first wallet's balance is strictly greater than coinPrice.
                // A missing list or balance counts as 0.0, and an equal balance, e.g. 45000
                // against 45000.0, also gets the coin-lack popup.
                if ((it.result?.list?.firstOrNull()?.balance?.toDouble() ?: 0.0) > coinPrice) {
                    // Nothing is sent when walletId is null. The address is the searched address
                    // and the detail address joined by a space.
                    it.result?.list!![0].walletId?.let { walletId ->
                        this@TumblerBuyActivity.viewModel.productTransferFC(walletId,
                            coinPrice.toString(),
                            coinPriceCurrencyTv.text.toString(),
                            amountValueTv.text.toString().toInt(),
                            nameEv.text.toString(),
                            phoneNumber,
                            "${addressInfoTv.text} ${detailAddressEv.text}"
                        )
                    }
                } else {
                    showAppConfirmPopup(getString(R.string.tumbler_coin_amount_lack_txt, coinPriceCurrencyTv.text.toString()),
                        false,
                        positiveStrRes = R.string.ok,
                        positiveAction = CoinAmountLackPopupDismiss.getInstance()

                    )
                }
            }
        }

        viewModel.productTransferFCLiveData.observe(this) {

            // Ids are stored so onRestart can poll again after a handed-off payment; the status is
            // checked at once.
            transferRequestId = it.result.transferRequestId
            orderId = it.result.orderId

            viewModel.checkProductTransferFC(it.result.transferRequestId, it.result.orderId)
        }

        viewModel.checkProductTransferFCLiveData.observe(this) {
            // "success" completes the purchase and clears the ids so onRestart stops re-checking.
            // "preparing" opens deepLinkUrl and keeps the ids for the return, and any other status
            // does nothing.
            if (it.result.status == "success") {
                viewModel.tumblerBuy(transferRequestId, orderId)
                transferRequestId = ""
                orderId = ""
            } else if (it.result.status == "preparing") {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.result.deepLinkUrl)))
                activityChangedAnim()
            }
        }

        viewModel.tumblerBuyLiveData.observe(this) {
            // After the result message is confirmed, the screen switches to the history tab, also
            // hiding the buy button, and loads page buyListPage.
            showAppConfirmPopup(it.message,
                false,
                positiveStrRes = R.string.ok,
                positiveAction = { d ->
                    d.dismissAllowingStateLoss()
                    with(binding) {
                        tumblerPaymentLayout.isSelected = true
                        tumblerOrderLayout.isSelected = false

                        tumblerPaymentLayout.isEnabled = false
                        tumblerOrderLayout.isEnabled = true

                        tumblerOrderContentLayout.visibility = View.GONE
                        tumblerBuyBtnLayout.visibility = View.GONE
                        paymentRv.visibility = View.VISIBLE
                    }

                    viewModel.tumblerBuyList(buyListPage)
                })
        }

        viewModel.tumblerBuyListLiveData.observe(this) {
            // Layout manager and adapter are set on each result. A null list shows the empty
            // layout instead of the recycler view.
            adapter.totalPage = it.result.totalPage

            with(binding) {
                paymentRv.layoutManager = LinearLayoutManager(this@TumblerBuyActivity)
                paymentRv.adapter = adapter

                if (it.result.list == null) {
                    paymentRv.visibility = View.GONE
                    paymentRvNullShowLayout.visibility = View.VISIBLE
                } else {
                    adapter.loadData(it.result.list)
                    paymentRv.visibility = View.VISIBLE
                    paymentRvNullShowLayout.visibility = View.GONE
                }
            }
        }

        with(binding) {
            throttleClick(tumblerOrderLayout).subscribe { onOrderTabClick() }
            throttleClick(tumblerPaymentLayout).subscribe { onPaymentTabClick() }
            throttleClick(addressInfoInsertLayout).subscribe { onAddressInsertClick() }
        }

        // The order tab starts selected, then product info is requested to fill it.
        binding.tumblerOrderLayout.isSelected = true
        viewModel.productBuyInfo()
    }

    override fun onRestart() {
        super.onRestart()

        // Re-checks a stored transfer when the activity returns to the foreground, which
        // resumes a handed-off payment.
        if (transferRequestId.isNotEmpty()) {
            viewModel.checkProductTransferFC(transferRequestId, orderId)
        }
    }

    override fun getBindingVariable(): Int = BR.viewModel

    override fun getLayoutRes(): Int =
        R.layout.activity_tumbler_buy

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    /**
     * Loads the given history page through the view model; the activity's own calls pass
     * buyListPage.
     */
    fun tumblerBuyList(page: Int) {
        viewModel.tumblerBuyList(page)
    }

    /**
     * Shows the order form and reloads product info. Disabling the selected tab keeps it from
     * being clicked again.
     */
    private fun onOrderTabClick() {
        with(binding) {
            tumblerOrderLayout.isSelected = true
            tumblerPaymentLayout.isSelected = false

            tumblerOrderLayout.isEnabled = false
            tumblerPaymentLayout.isEnabled = true

            tumblerOrderContentLayout.visibility = View.VISIBLE
            tumblerBuyBtnLayout.visibility = View.VISIBLE
            paymentRv.visibility = View.GONE
            paymentRvNullShowLayout.visibility = View.GONE
        }

        viewModel.productBuyInfo()
    }

    private fun onPaymentTabClick() {
        // A new adapter drops earlier history before page buyListPage is requested.
        adapter = TumblerPaymentRvAdapter()

        with(binding) {
            tumblerPaymentLayout.isSelected = true
            tumblerOrderLayout.isSelected = false

            tumblerPaymentLayout.isEnabled = false
            tumblerOrderLayout.isEnabled = true

            tumblerOrderContentLayout.visibility = View.GONE
            paymentRv.visibility = View.VISIBLE
        }

        viewModel.tumblerBuyList(buyListPage)
    }

    private fun onInquiryClick() {
        // Opens the web view on the server's question page, passed under the extra key "ewu".
        val intent = Intent(this, MyToContractWebViewActivity::class.java)
        intent.putExtra(
            "ewu",
            ApiConst.API_SERVER_BASE_HOST + "app/user/myinfo/question"
        )
        startActivity(intent)
        activityChangedFinishAnim()
    }

    private fun onSubtractClick(response: TumblerBuyInfoResponse) {
        with(binding) {
            // Never goes below 1; e.g. at quantity 2 and amount 15000 it becomes 1 and the total
            // 15000.
            if (quantity > 1) {
                quantity--

                amountValueTv.text = quantity.toString()
                buyPriceTv.text =
                    NumberFormat.getInstance().format(response.result.amount.toDouble() * quantity)
                coinPrice = response.result.amount.toDouble() * quantity
            }
        }
    }

    private fun onPlusClick(response: TumblerBuyInfoResponse) {
        with(binding) {
            // Stops at buyMax: with buyMax 3 and quantity 3, nothing changes.
            if (response.result.buyMax.toInt() > quantity) {
                quantity++

                amountValueTv.text = quantity.toString()
                buyPriceTv.text =
                    NumberFormat.getInstance().format(response.result.amount.toDouble() * quantity)
                coinPrice = response.result.amount.toDouble() * quantity
            }
        }
    }

    private fun onAddressInsertClick() {
        // The chosen address comes back through onActivityResult with request code ADDRESS_CODE.
        startActivityForResult(TumblerAddressSearchActivity.getIntent(this), ADDRESS_CODE)
        activityChangedAnim()
    }

    private fun onPaymentClick() {
        with(binding) {
            // Checks run in order (address, then name, then phone), and the first failure
            // stops payment.
            if (!isAddressInsert || detailAddressEv.text.isEmpty()) {
                showAppConfirmPopup(
                    getString(R.string.tumbler_buy_popup_txt),
                    false,
                    positiveStrRes = R.string.ok,
                    positiveAction = AddressMissingPopupDismiss.getInstance()
                )
                return@onPaymentClick
            }

            // The name must have at least two characters; all three checks show the same message
            // text.
            if (nameEv.text.isEmpty() || nameEv.text.toString().length < 2) {
                showAppConfirmPopup(
                    getString(R.string.tumbler_buy_popup_txt),
                    false,
                    positiveStrRes = R.string.ok,
                    positiveAction = NameOrPhoneInvalidPopupDismiss.getInstance()
                )
                return@onPaymentClick
            }

            // Pattern.matches requires the whole field to match. So the first part must be 010,
            // 011 or 016 to 019, the second three or four digits, and the third exactly four; e.g.
            // 010/1234/5678 passes, while 012 fails.
            if (!Pattern.matches("^01(?:0|1|[6-9])", phoneOneEv.text.toString()) || !Pattern.matches(
                    "(?:\\d{3}|\\d{4})",
                    phoneTwoEv.text.toString()
                ) || !Pattern.matches("\\d{4}$", phoneThreeEv.text.toString())
            ) {
                showAppConfirmPopup(
                    getString(R.string.tumbler_buy_popup_txt),
                    false,
                    positiveStrRes = R.string.ok,
                    positiveAction = PhoneInvalidPopupDismiss.getInstance()
                )
                return@onPaymentClick
            }

            // Joined without separators, e.g. 01012345678.
            phoneNumber =
                phoneOneEv.text.toString() + phoneTwoEv.text.toString() + phoneThreeEv.text.toString()

            // Wallets are looked up in the product's currency; the balance check continues in the
            // walletInfoLiveData observer.
            this@TumblerBuyActivity.viewModel.walletInfo(coinPriceCurrencyTv.text.toString())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other request codes and null data are ignored. A non-null zipCode marks the address as
        // set even if both address strings are empty, and the lot-number address wins over the
        // road address.
        if (requestCode == ADDRESS_CODE) {
            if (data != null) {
                val zipCode = data.getStringExtra("zipCode")
                val jibunAddr = data.getStringExtra("locationNumber")
                val roadAddr = data.getStringExtra("roadName")

                if (zipCode != null) {
                    isAddressInsert = true
                }

                if (!jibunAddr.isNullOrEmpty()) {
                    binding.addressInfoTv.text = getString(R.string.zip_code) + " " + zipCode + "  " + jibunAddr
                } else if (!roadAddr.isNullOrEmpty()) {
                    binding.addressInfoTv.text = getString(R.string.zip_code) + " " + zipCode + "  " + roadAddr
                }
            }
        }
    }
}
