/*
 * Drives two server calls for the mining withdraw screen: dappMiningList fetches entries for the
 * stored user uid, and dappExchange requests an exchange of an amount in a currency code. Each
 * call builds a JSON body and passes it through requestBodyEncryption. Each shows loading while
 * subscribing, hides it on success and posts the response to its own LiveData, or hands the error
 * to the navigator. Both calls share the navigator's loading and error views, so if they overlap,
 * whichever succeeds first hides the loading view.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.common.Constant
import com.skt.tmaphot.navigator.DappMiningWithdrawNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.dapp.DappExchangeResponse
import com.skt.tmaphot.repository.model.dapp.DappMiningResponse
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class DappMiningWithdrawViewModel(
    private val repository: Repository
) : BaseViewModel<DappMiningWithdrawNavigator>() {

    val dappMiningListLiveData = MutableLiveData<DappMiningResponse>()
    val dappExchangeLiveData = MutableLiveData<DappExchangeResponse>()

    private fun showDappExchangeLoading(disposable: Disposable) {
        navigator.hideErrorView()
        navigator.showLoadingView()
    }

    private fun showDappMiningListLoading(disposable: Disposable) {
        navigator.hideErrorView()
        navigator.showLoadingView()
    }

    /**
     * The amount goes through JSONObject.put(String, double), which throws JSONException for NaN
     * or infinite values while the body is still being built, so such input escapes this method
     * instead of reaching the error view.
     */
    fun dappExchange (amount: Double, currencyCode: String) {
        addDisposable(
            repository
                .dappExchange(
                    requestBodyEncryption(JSONObject().apply {
                        put("uid", repository.getUserUid())
                        put("amount", amount)
                        put("currency_code", currencyCode)
                        // The destination is the keystore wallet address the splash screen read,
                        // never a caller-supplied address.
                        put("toAddress", Constant.DAPP_WALLET_ETH_ADDRESS)
                    })
                )
                .async()
                .doOnSubscribe { showDappExchangeLoading(it) }
                .commonSubscribe(navigator, success = {
                    navigator.hideLoadingView()
                    dappExchangeLiveData.value = it
                }, error = {
                    navigator.showErrorView(it)
                })
        )
    }

    fun dappMiningList() {
        addDisposable(
            repository
                .dappMiningList(
                    requestBodyEncryption(JSONObject().apply {
                        // The uid is read from the repository at call time, so the list follows
                        // whatever uid is stored then.
                        put("uid", repository.getUserUid())
                    })
                )
                .async()
                .doOnSubscribe { showDappMiningListLoading(it) }
                .commonSubscribe(navigator, success = {
                   navigator.hideLoadingView()
                    dappMiningListLiveData.value = it
                }, error = {
                    navigator.showErrorView(it)
                })
        )
    }
}
