/*
 * Fetches three independent pieces of data for a prepaid card top-up screen and publishes each
 * result through its own LiveData. Each method builds its request and hands it to the repository.
 * It then applies the async helper and toggles the navigator's error and loading views when the
 * stream is subscribed. On success it pushes the value into the matching LiveData. The three calls
 * share no state apart from the repository and the navigator, so they can be made in any order.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.PrepaidCardChargeNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.bank.BankWalletInfoResponse
import com.skt.tmaphot.repository.model.prepaidcard.CardChargeInfoResponse
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidCardChargeResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe
import org.json.JSONObject

class PrepaidCardChargeViewModel(
    private val repository: Repository
) : BaseViewModel<PrepaidCardChargeNavigator>() {
    /**
     * Each LiveData here holds only the latest response, so a repeated call overwrites the earlier
     * value and observers receive the new one.
     */
    val walletInfoLiveData = MutableLiveData<BankWalletInfoResponse>()
    val prepaidCardChargeRateLiveData = MutableLiveData<PrepaidCardChargeResponse>()
    val cardChargeInfoLiveData = MutableLiveData<CardChargeInfoResponse>()

    /**
     * Sends the user's uid, fixed type and currency literals, and the current time from
     * ObjCommonUtils, passed through requestBodyEncryption before reaching the repository.
     */
    fun walletInfo() {
        addDisposable(
            repository.walletInfo(
                requestBodyEncryption(
                    JSONObject().apply {
                        put("uid", repository.getUserUid())
                        put("type",
                            "user")
                        put("currency_code",
                            "SOT")
                        put("current_time",
                            ObjCommonUtils.NowDateTime())
                    }
                )
            )
                .async()
                .doOnSubscribe {
                    // doOnSubscribe runs at subscription, before any response arrives, so a stale
                    // error view is cleared before the loading view appears.
                    navigator.hideErrorView()
                    navigator.showLoadingView()
                }
                .commonSubscribe(navigator, {
                    navigator.hideLoadingView()
                    // Assigning value directly is a main-thread-only LiveData call.
                    walletInfoLiveData.value = it
                }, onError = {
                    navigator.showErrorView(it)
                })
        )
    }

    /**
     * priceKrw goes into the request as the given string, neither parsed nor checked here.
     */
    fun prepaidCardChargeRate(priceKrw: String) {
        addDisposable(
            repository.cardChargeRate(
                requestBodyEncryption(
                    JSONObject().apply {
                        put("user_uid",
                            repository.getUserUid())
                        put("price_krw",
                            priceKrw)
                    }
                )
            )
                .async()
                .doOnSubscribe {
                    navigator.hideErrorView()
                    navigator.showLoadingView()
                }
                .commonSubscribe(
                    navigator, {
                        navigator.hideLoadingView()
                        prepaidCardChargeRateLiveData.value = it
                    },
                    onError = {
                        navigator.showErrorView(it)
                    }
                )
        )
    }


    /**
     * Unlike the other two methods, this one builds no request body, and the repository call takes
     * no arguments.
     */
    fun cardChargeInfo() {
        addDisposable(
            repository.cardChargeInfo()
                .async()
                .doOnSubscribe {
                    navigator.hideErrorView()
                    navigator.showLoadingView()
                }
                .commonSubscribe(
                    navigator, {
                        navigator.hideLoadingView()
                        cardChargeInfoLiveData.value = it
                    },
                    onError = {
                        navigator.showErrorView(it)
                    }
                )
        )
    }

}
