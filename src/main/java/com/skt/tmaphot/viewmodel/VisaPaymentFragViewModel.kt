/*
 * Loads the user's wallet and commission info, starts a commission transfer and checks one,
 * publishing each successful server response through its own LiveData. Each of the four methods
 * builds a JSONObject keyed by the user uid, passes it through requestBodyEncryption to the
 * repository method of the same name, and registers the subscription with addDisposable. The
 * navigator is driven alike in each: error view hidden and loading shown at subscription, loading
 * hidden and LiveData set on success, error view shown on failure. The ids that
 * commissionTransferCheckFC takes come from its caller; nothing in this class passes the
 * commissionTransferFC response into that check.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.VisaPaymentFragNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.bank.BankWalletInfoResponse
import com.skt.tmaphot.repository.model.prepaidcard.CommissionInfoResponse
import com.skt.tmaphot.repository.model.prepaidcard.CommissionTransferCheckFCResponse
import com.skt.tmaphot.repository.model.prepaidcard.CommissionTransferFCResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe

import org.json.JSONException
import org.json.JSONObject

class VisaPaymentFragViewModel(private val repository: Repository): BaseViewModel<VisaPaymentFragNavigator>() {

    /**
     * Set only by walletInfo on success.
     */
    val walletInfoLiveData = MutableLiveData<BankWalletInfoResponse>()
    /**
     * Set only by commissionInfo on success.
     */
    val commissionInfoLiveData = MutableLiveData<CommissionInfoResponse>()
    /**
     * Holds the reply to the latest successful commissionTransferFC call.
     */
    val commissionTransferFCLiveData= MutableLiveData<CommissionTransferFCResponse>()
    /**
     * Holds the reply to the latest successful commissionTransferCheckFC call.
     */
    val commissionTransferCheckFCLiveData= MutableLiveData<CommissionTransferCheckFCResponse>()

    /**
     * Sends the uid under the key user_uid, as the two transfer methods do; walletInfo uses the
     * key uid instead.
     */
    fun commissionInfo() {
        val jsonObject = JSONObject()
        jsonObject.put("user_uid", repository.getUserUid())

        addDisposable(
            repository.commissionInfo(requestBodyEncryption(jsonObject))
                .async()
                .doOnSubscribe {
                    navigator.hideErrorView()
                    // Unlike the other three methods, this error handler also hides the loading
                    // view after showing the error view.
                    navigator.showLoadingView()
                }.commonSubscribe (
                    navigator,
                    onSuccess = {
                        navigator.hideLoadingView()
                        commissionInfoLiveData.value = it
                    },
                    onError = {
                        navigator.showErrorView(it)
                        navigator.hideLoadingView()
                    })
        )
    }

    /**
     * Checks a transfer identified by the caller's transfer request id and order id; no format
     * check is done on them here.
     */
    fun commissionTransferCheckFC(transferRequestId: String, orderId: String) {
        val jsonObject = JSONObject()
        jsonObject.put("user_uid", repository.getUserUid())
        jsonObject.put("transfer_request_id", transferRequestId)
        jsonObject.put("order_id", orderId)
        // The timestamp is taken while building the payload; commissionInfo and
        // commissionTransferFC send none.
        jsonObject.put("current_time", ObjCommonUtils.NowDateTime())

        addDisposable(
            repository.commissionTransferCheckFC(requestBodyEncryption(jsonObject))
                .async()
                .doOnSubscribe {
                    navigator.hideErrorView()
                    navigator.showLoadingView()
                }.commonSubscribe (
                    navigator,
                    onSuccess = {
                        navigator.hideLoadingView()
                        commissionTransferCheckFCLiveData.value = it
                    },
                    onError = {
                        navigator.showErrorView(it)
                    })
        )
    }

    /**
     * The annotation tells Java callers that JSONException may escape while the payload is built;
     * request failures instead go to onError.
     */
    @Throws(JSONException::class)
    fun commissionTransferFC(walletId: String, amount:String, currencyCode: String) {
        val jsonObject = JSONObject()
        jsonObject.put("user_uid", repository.getUserUid())
        jsonObject.put("wallet_id", walletId)
        // The amount is put into the payload as the caller's string, with no parsing or range
        // check in this method.
        jsonObject.put("amount", amount)
        jsonObject.put("currency_code", currencyCode)

        addDisposable(
            repository.commissionTransferFC(requestBodyEncryption(jsonObject))
                .async()
                .doOnSubscribe {
                    navigator.hideErrorView()
                    navigator.showLoadingView()
                }.commonSubscribe (
                    navigator,
                    onSuccess = {
                        navigator.hideLoadingView()
                        commissionTransferFCLiveData.value = it
                    },
                    onError = {
                        navigator.showErrorView(it)
                    })
        )
    }

    /**
     * Always asks for the user-type wallet in currency code SOT; only the uid and the timestamp
     * vary between calls.
     */
    fun walletInfo() {
        val jsonObject = JSONObject()
        jsonObject.put("uid", repository.getUserUid())
        jsonObject.put("type", "user")
        jsonObject.put("currency_code", "SOT")
        jsonObject.put("current_time", ObjCommonUtils.NowDateTime())

        // Reuses the same subscribe pattern, so a second call while one is in flight adds a second
        // subscription, and both replies are written into walletInfoLiveData.
        addDisposable(
            repository.walletInfo(requestBodyEncryption(jsonObject))
                .async()
                .doOnSubscribe {
                    navigator.hideErrorView()
                    navigator.showLoadingView()
                }.commonSubscribe (
                    navigator,
                    onSuccess = {
                        navigator.hideLoadingView()
                        walletInfoLiveData.value = it
                    },
                    onError = {
                        navigator.showErrorView(it)
                    })
        )
    }
}
