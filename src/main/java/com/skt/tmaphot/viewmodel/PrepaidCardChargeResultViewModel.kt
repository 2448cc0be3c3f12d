/*
 * Runs three prepaid card charge requests, registering a charge, requesting a transfer and
 * checking a transfer, and publishes each response to its own LiveData. Every method builds a JSON
 * body, passes it to requestBodyEncryption and subscribes through commonSubscribe, hiding the
 * error view and showing the loading view on subscribe. The transfer_request_id and order_id used
 * by the register and check calls come from the caller; this class stores neither, so the screen
 * must carry them between calls.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.PrepaidCardChargeResultNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidCardChargeTransferCheckFcResponse
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidCardChargeTransferFcResponse
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidRegisterChargeResponse
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe
import org.json.JSONException
import org.json.JSONObject

class PrepaidCardChargeResultViewModel(
    private val repository: Repository
) : BaseViewModel<PrepaidCardChargeResultNavigator>() {

    /**
     * Each LiveData is set only by its own request's success, so observers can tell which step
     * finished.
     */
    val prepaidRegisterChargeLiveData: MutableLiveData<PrepaidRegisterChargeResponse> = MutableLiveData()
    val cardTransferFcLiveData: MutableLiveData<PrepaidCardChargeTransferFcResponse> = MutableLiveData()
    val cardTransferCheckFcLiveData: MutableLiveData<PrepaidCardChargeTransferCheckFcResponse> = MutableLiveData()

    /**
     * Sends order_id and transfer_request_id exactly as given; no user uid is added here, unlike
     * the two transfer calls.
     */
    fun prepaidRegisterCharge(orderId: String, transferRequestId: String) {
        addDisposable(
            repository.registerCharge(requestBodyEncryption(JSONObject().apply {
                put("order_id", orderId)
                put("transfer_request_id", transferRequestId)
            }))
                .async()
                .doOnSubscribe {
                    getNavigator().hideErrorView()
                    getNavigator().showLoadingView()
                }
                .commonSubscribe(
                    getNavigator(),
                    onSuccess = {
                        getNavigator().hideLoadingView()
                        prepaidRegisterChargeLiveData.value = it
                    },
                    onError = {

                        getNavigator().showErrorView(it)
                    }
                )
        )

    }

    /**
     * Declares JSONException for Java callers because JSONObject.put is declared to throw it; all
     * three values put here are Strings.
     */
    @Throws(JSONException::class)
    fun cardTransferFC(walletId: String, priceKrw: String) {
        addDisposable(
            repository.cardTransferFC(requestBodyEncryption(JSONObject().apply {
                put("uid", repository.getUserUid())
                put("wallet_id", walletId)
                // The amount goes out as a string under price_krw, unchanged from the caller.
                put("price_krw", priceKrw)
            }))
                .async()
                .doOnSubscribe {
                    getNavigator().hideErrorView()
                    getNavigator().showLoadingView()
                }
                .commonSubscribe(
                    getNavigator(),
                    onSuccess = {
                        getNavigator().hideLoadingView()
                        cardTransferFcLiveData.value = it
                    },
                    onError = {
                        getNavigator().showErrorView(it)
                    }
                )
        )

    }

    /**
     * currentTime is forwarded as given under current_time, alongside the user uid and both
     * identifiers.
     */
    fun cardTransferCheckFC(transferRequestId: String, orderId: String, currentTime: String) {
        addDisposable(
            repository.cardTransferCheckFC(requestBodyEncryption(JSONObject().apply {
                put("uid", repository.getUserUid())
                put("transfer_request_id", transferRequestId)
                put("order_id", orderId)
                put("current_time", currentTime)
            }))
                .async()
                .doOnSubscribe {
                    getNavigator().hideErrorView()
                    getNavigator().showLoadingView()
                }
                .commonSubscribe(
                    getNavigator(),
                    onSuccess = {
                        getNavigator().hideLoadingView()
                        cardTransferCheckFcLiveData.value = it
                    },
                    onError = {

                        getNavigator().showErrorView(it)
                    }
                )
        )

    }

}
