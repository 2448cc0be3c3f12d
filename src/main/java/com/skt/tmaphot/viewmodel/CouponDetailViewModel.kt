/*
 * Drives a coupon purchase with coins: loading the coupon, looking up the wallet, paying, checking
 * the transfer and publishing the coupon. Each public call subscribes through async() and
 * commonSubscribe, switches the navigator's loading and error views, and pushes its response to
 * its own LiveData. The calls share state through mutable fields: couponDetail fills amount and
 * noReq, while walletId, transferRequestId and coTid are never assigned in this class. The caller
 * must therefore set those three before transferFC, transferCheckFC and couponPublish, and must
 * run couponDetail before transferFC.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.CouponDetailNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.auth.AuthUserCheckResponse
import com.skt.tmaphot.repository.model.bank.BankWalletInfoResponse
import com.skt.tmaphot.repository.model.gift.CouponDetailResponse
import com.skt.tmaphot.repository.model.gift.CouponPurchaseResponse
import com.skt.tmaphot.repository.model.payment.BankResultTransferResponse
import com.skt.tmaphot.repository.model.payment.SOTPaymentResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe
import io.reactivex.disposables.Disposable
import org.json.JSONException
import org.json.JSONObject

class CouponDetailViewModel(
    private val repository: Repository,
) : BaseViewModel<CouponDetailNavigator>() {

    /**
     * Coin amount for the payment; it stays 0.0 until couponDetail gets a response with a non-null
     * result.info, and transferFC sends it unchanged.
     */
    var amount = 0.0

    val couponDetailLiveData = MutableLiveData<CouponDetailResponse>()
    val bankWalletIdLiveData = MutableLiveData<BankWalletInfoResponse>()
    val transferFCLiveData = MutableLiveData<SOTPaymentResponse>()
    val transferCheckFCLiveData = MutableLiveData<BankResultTransferResponse>()
    val couponPublishLiveData = MutableLiveData<CouponPurchaseResponse>()
    val userCheckLiveData = MutableLiveData<AuthUserCheckResponse>()

    /**
     * walletId, transferRequestId and coTid are only read here, so whoever drives the flow has to
     * fill them in before the calls that send them.
     */
    var walletId = ""
    var transferRequestId = ""
    var noReq = ""  // 발송 주문번호
    var coTid = ""  // 결제거래고유번호

    private fun showBankWalletLoadingState(disposable: Disposable) {
        navigator.hideErrorView()
        navigator.showLoadingView()
    }

    private fun showCouponDetailLoadingState(disposable: Disposable) {
        navigator.hideErrorView()
        navigator.showLoadingView()
    }

    private fun showCouponPublishLoadingState(disposable: Disposable) {
        navigator.hideErrorView()
        navigator.showLoadingView()
    }

    private fun showTransferCheckLoadingState(disposable: Disposable) {
        navigator.hideErrorView()
        navigator.showLoadingView()
    }

    private fun showTransferLoadingState(disposable: Disposable) {
        navigator.hideErrorView()
        navigator.showLoadingView()
    }

    /**
     * Looks up the SOT wallet for the uid held by the repository; the response goes to
     * bankWalletIdLiveData.
     */
    @Throws(JSONException::class)
    fun bankWalletId() {
        val params = JSONObject()
        params.put("uid", repository.getUserUid())
        params.put("type", "user")
        params.put("currency_code", "SOT")
        params.put("current_time", ObjCommonUtils.NowDateTime())
        addDisposable(
            repository.bankWalletId(requestBodyEncryption(params))
                .async()
                .doOnSubscribe { showBankWalletLoadingState(it) }
                .commonSubscribe(navigator, { response ->
                    navigator.hideLoadingView()
                    bankWalletIdLiveData.value = response
                }) { error ->
                    navigator.showErrorView(error)
                }
        )
    }

    /**
     * Unlike the other calls, this one passes noReq as a plain argument instead of an encrypted
     * JSON body.
     */
    fun couponDetail(noReq: String) {
        addDisposable(
            repository.couponDetail(noReq)
                .async()
                .doOnSubscribe { showCouponDetailLoadingState(it) }
                .commonSubscribe(navigator, { response ->
                    navigator.hideLoadingView()
                    couponDetailLiveData.value = response

                    // If the response, result or info is null, amount keeps its previous value,
                    // for example 0.0 on a first load.
                    response?.result?.info?.let { info ->
                        amount = info.mcCoin2
                    }
                    // noReq is stored only after a successful response, so if this call fails,
                    // transferFC and couponPublish go on sending the previous order number, which
                    // is empty at first.
                    this.noReq = noReq
                }) { error ->
                    navigator.showErrorView(error)
                }
        )
    }

    /**
     * Sends noReq, transferRequestId and coTid as they stand, so it has to follow couponDetail and
     * whatever sets the other two fields.
     */
    fun couponPublish() {
        val params = JSONObject()
        params.put("no_req", noReq)
        params.put("transfer_request_id", transferRequestId)
        params.put("co_tid", coTid)
        addDisposable(
            repository.couponPublish(requestBodyEncryption(params))
                .async()
                .doOnSubscribe { showCouponPublishLoadingState(it) }
                .commonSubscribe(navigator, { response ->
                    navigator.hideLoadingView()
                    couponPublishLiveData.value = response
                }) { error ->
                    navigator.showErrorView(error)
                }
        )
    }

    /**
     * Both flags are read from the repository on every access and are not cached.
     */
    val appLoginSuccess: Boolean get() = repository.getAppLoginSuccess()
    val bitBerryConnected: Boolean get() = repository.getBitBerryConnected()

    fun transferCheckFC() {
        val params = JSONObject()
        params.put("uid", repository.getUserUid())
        params.put("type", "user")
        params.put("transfer_request_id", transferRequestId)
        params.put("current_time", ObjCommonUtils.NowDateTime())
        addDisposable(
            repository.transferCheckFC(requestBodyEncryption(params))
                .async()
                .doOnSubscribe { showTransferCheckLoadingState(it) }
                .commonSubscribe(navigator, { response ->
                    transferCheckFCLiveData.value = response
                    // This handler updates LiveData before hiding the loading view, the reverse of
                    // the other success handlers.
                    navigator.hideLoadingView()
                }) { error ->
                    navigator.showErrorView(error)
                }
        )
    }

    fun transferFC() {
        val params = JSONObject()
        params.put("uid", repository.getUserUid())
        params.put("type", "user")
        params.put("wallet_id", walletId)
        // For noReq "123" the item name becomes "쿠폰구매 123".
        params.put("item_name", "쿠폰구매 $noReq")
        // amount is a Double, so it goes into the body as a JSON number.
        params.put("amount", amount)
        params.put("buy_type","coupon")
        params.put("no_req", noReq)
        params.put("current_time", ObjCommonUtils.NowDateTime())

        addDisposable(
            repository.transferFC(requestBodyEncryption(params))
                .async()
                .doOnSubscribe { showTransferLoadingState(it) }
                .commonSubscribe(navigator, { response ->
                    navigator.hideLoadingView()
                    transferFCLiveData.value = response
                }) { error ->
                    navigator.showErrorView(error)
                }
        )
    }

}
