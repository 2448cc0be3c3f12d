/*
 * Lets a screen request currency exchange and transfer operations and publish each server reply to
 * its own LiveData. Each public method follows the same path: build a JSON payload with the user
 * uid, pass it through requestBodyEncryption, call the matching repository method, and subscribe
 * via commonSubscribe. The navigator is shared by all requests. A request clears the error view
 * and shows loading when subscribed, hides loading on success, and shows the error view on
 * failure. Requests are independent, so the caller decides the order, such as creating an order
 * before sending or transferring it by its order id.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.BankSOTExchangeNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.bank.BankExchangeOrderResponse
import com.skt.tmaphot.repository.model.bank.BankExchangeRateResponse
import com.skt.tmaphot.repository.model.bank.BankExchangeResultResponse
import com.skt.tmaphot.repository.model.bank.BankPolicyTextResponse
import com.skt.tmaphot.repository.model.bank.BankRequestTransferResponse
import com.skt.tmaphot.repository.model.bank.BankWalletInfoResponse
import com.skt.tmaphot.repository.model.payment.BankResultTransferResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe

import io.reactivex.Single
import io.reactivex.disposables.Disposable

import org.json.JSONException
import org.json.JSONObject

/**
 * Owns one LiveData per request type; the navigator comes from BaseViewModel and must be attached
 * before any request method runs.
 */
class BankSOTExchangeViewModel constructor(private val repository: Repository) : BaseViewModel<BankSOTExchangeNavigator>() {
    /**
     * Each field keeps only the latest reply, so a second call of the same request overwrites the
     * first reply for late observers.
     */
    val policyTextLiveData = MutableLiveData<BankPolicyTextResponse>()
    val exchangeWalletListLiveData = MutableLiveData<BankWalletInfoResponse>()
    val exchangeRateLiveData = MutableLiveData<BankExchangeRateResponse>()
    val exchangeOrderLiveData = MutableLiveData<BankExchangeOrderResponse>()
    val transferEXLiveData = MutableLiveData<BankRequestTransferResponse>()
    val transferCheckFCLiveData = MutableLiveData<BankResultTransferResponse>()
    val sendExchangeLiveData = MutableLiveData<BankExchangeResultResponse>()
    /**
     * Called from doOnSubscribe, so it runs once per request at subscription time, before the
     * response can arrive; the error view is cleared first so a previous failure does not stay
     * visible under the new loading state.
     */
    private fun showLoadingForExchangeOrder(disposable: Disposable) {
        navigator.hideErrorView()
        navigator.showLoadingView()
    }

    private fun showLoadingForExchangeRate(disposable: Disposable) {
        navigator.hideErrorView()
        navigator.showLoadingView()
    }

    private fun showLoadingForWalletList(disposable: Disposable) {
        navigator.hideErrorView()
        navigator.showLoadingView()
    }

    private fun showLoadingForPolicyText(disposable: Disposable) {
        navigator.hideErrorView()
        navigator.showLoadingView()
    }

    private fun showLoadingForSendExchange(disposable: Disposable) {
        navigator.hideErrorView()
        navigator.showLoadingView()
    }

    private fun showLoadingForTransferCheckFC(disposable: Disposable) {
        navigator.hideErrorView()
        navigator.showLoadingView()
    }

    private fun showLoadingForTransferEX(disposable: Disposable) {
        navigator.hideErrorView()
        navigator.showLoadingView()
    }

    /**
     * Sends uid, a fixed market value, the currency code and the amount, as given; the amount
     * stays a string, so no numeric check happens here.
     */
    @Throws(JSONException::class)
    fun exchangeOrder(currencyCode: String, amount: String) {
        val jsonObject = JSONObject()
        jsonObject.put("uid", repository.getUserUid())
        jsonObject.put("market", "bithumb")
        jsonObject.put("currency_code", currencyCode)
        jsonObject.put("amount", amount)

        // The plain JSONObject is never sent; only the result of requestBodyEncryption reaches the
        // repository.
        val requestBody = requestBodyEncryption(jsonObject)

        // Nothing is requested until commonSubscribe subscribes below, and the loading view
        // appears at that moment through doOnSubscribe.
        val async: Single<BankExchangeOrderResponse> = repository.exchangeOrder(requestBody)
                .async()
                .doOnSubscribe { disposable ->
                    showLoadingForExchangeOrder(disposable)
                }

        // The subscription is handed to addDisposable so the base view model keeps track of it
        // alongside the other requests.
        addDisposable(async.commonSubscribe(navigator, { response ->
            navigator.hideLoadingView()
            // LiveData.value may only be set on the main thread, so this success callback must be
            // delivered there.
            exchangeOrderLiveData.value = response
        }, onError = { error ->
            navigator.showErrorView(error)
        }))
    }

    /**
     * Builds the same payload as exchangeOrder but calls the rate endpoint and fills
     * exchangeRateLiveData.
     */
    fun exchangeRate(currencyCode: String, amount: String) {
        val jsonObject = JSONObject()
        jsonObject.put("uid", repository.getUserUid())
        jsonObject.put("market", "bithumb")
        jsonObject.put("currency_code", currencyCode)
        jsonObject.put("amount", amount)

        val requestBody = requestBodyEncryption(jsonObject)

        val async: Single<BankExchangeRateResponse> = repository.exchangeRate(requestBody)
                .async()
                .doOnSubscribe { disposable ->
                    showLoadingForExchangeRate(disposable)
                }

        addDisposable(async.commonSubscribe(navigator, { response ->
            navigator.hideLoadingView()
            exchangeRateLiveData.value = response
        }, onError = { error ->
            navigator.showErrorView(error)
        }))
    }

    /**
     * Sends uid, the fixed type "user" and a current timestamp; it takes no arguments, so repeated
     * calls differ only in that timestamp.
     */
    fun exchangeWalletList() {
        val jsonObject = JSONObject()
        jsonObject.put("uid", repository.getUserUid())
        jsonObject.put("type", "user")
        // The timestamp is taken when the method is called, not when the request is subscribed.
        jsonObject.put("current_time", ObjCommonUtils.NowDateTime())

        val requestBody = requestBodyEncryption(jsonObject)

        val async: Single<BankWalletInfoResponse> = repository.exchangeWalletList(requestBody)
                .async()
                .doOnSubscribe { disposable ->
                    showLoadingForWalletList(disposable)
                }

        addDisposable(async.commonSubscribe(navigator, { response ->
            navigator.hideLoadingView()
            exchangeWalletListLiveData.value = response
        }, onError = { error ->
            navigator.showErrorView(error)
        }))
    }

    /**
     * Unlike the other requests, no JSON body is built or encrypted; only the fixed policy code is
     * passed to the repository.
     */
    fun policyText() {

        val async: Single<BankPolicyTextResponse> = repository.policyText("P01002")
                .async()
                .doOnSubscribe { disposable ->
                    showLoadingForPolicyText(disposable)
                }

        addDisposable(async.commonSubscribe(navigator, { response ->
            navigator.hideLoadingView()
            policyTextLiveData.value = response
        }, onError = { error ->
            navigator.showErrorView(error)
        }))
    }

    /**
     * Identifies the target by orderId together with uid, type and a timestamp, so the id would
     * normally come from an earlier exchangeOrder reply.
     */
    fun sendExchange(orderId: String) {
        val jsonObject = JSONObject()
        jsonObject.put("uid", repository.getUserUid())
        jsonObject.put("type", "user")
        jsonObject.put("order_id", orderId)
        jsonObject.put("current_time", ObjCommonUtils.NowDateTime())

        val requestBody = requestBodyEncryption(jsonObject)

        val async: Single<BankExchangeResultResponse> = repository.sendExchange(requestBody)
                .async()
                .doOnSubscribe { disposable ->
                    showLoadingForSendExchange(disposable)
                }

        // Here the value is set before the loading view is hidden; LiveData delivers it to active
        // observers at once, so they run while loading is still shown.
        addDisposable(async.commonSubscribe(navigator, { response ->
            sendExchangeLiveData.value = response
            navigator.hideLoadingView()
        }, onError = { error ->
            navigator.showErrorView(error)
        }))
    }

    /**
     * The transfer id is sent under the key transfer_request_id, and the reply type comes from the
     * payment model package rather than the bank one.
     */
    fun transferCheckFC(transferId: String) {
        val jsonObject = JSONObject()
        jsonObject.put("uid", repository.getUserUid())
        jsonObject.put("type", "user")
        jsonObject.put("transfer_request_id", transferId)
        jsonObject.put("current_time", ObjCommonUtils.NowDateTime())

        val requestBody = requestBodyEncryption(jsonObject)

        val async: Single<BankResultTransferResponse> = repository.transferCheckFC(requestBody)
                .async()
                .doOnSubscribe { disposable ->
                    showLoadingForTransferCheckFC(disposable)
                }

        // As in sendExchange, observers receive the value before the loading view is hidden.
        addDisposable(async.commonSubscribe(navigator, { response ->
            transferCheckFCLiveData.value = response
            navigator.hideLoadingView()
        }, onError = { error ->
            navigator.showErrorView(error)
        }))
    }

    /**
     * Builds the same payload as sendExchange but calls the transfer endpoint and publishes to
     * transferEXLiveData.
     */
    fun transferEX(orderId: String) {
        val jsonObject = JSONObject()
        jsonObject.put("uid", repository.getUserUid())
        jsonObject.put("type", "user")
        jsonObject.put("order_id", orderId)
        jsonObject.put("current_time", ObjCommonUtils.NowDateTime())

        val requestBody = requestBodyEncryption(jsonObject)

        val async: Single<BankRequestTransferResponse> = repository.transferEX(requestBody)
                .async()
                .doOnSubscribe { disposable ->
                    showLoadingForTransferEX(disposable)
                }

        addDisposable(async.commonSubscribe(navigator, { response ->
            navigator.hideLoadingView()
            transferEXLiveData.value = response
        }, onError = { error ->
            navigator.showErrorView(error)
        }))
    }
}
