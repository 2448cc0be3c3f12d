/*
 * Sends a product key to the repository for product registration or a QR check, and publishes each
 * response through its own LiveData. Each call wraps the key in a JSON body, passes it through
 * requestBodyEncryption and registers the subscription with addDisposable. On subscribe the error
 * view is hidden and the loading view shown, and on success the loading view is hidden before the
 * response is stored. Errors go to navigator.showErrorView.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.GuideTumblerNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.tumbler.TumblerRegisterResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerResponse
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class GuideTumblerViewModel(
    private val repository: Repository
) : BaseViewModel<GuideTumblerNavigator>() {
    /**
     * Set only by qrCheck's success path, so observers see the latest QR check response.
     */
    val qrCheckLiveData = MutableLiveData<TumblerResponse>()
    /**
     * Set only by productRegister's success path, after the loading view is hidden.
     */
    val productRegisterLiveData = MutableLiveData<TumblerRegisterResponse>()


    fun productRegister(productCode: String) {
        val requestBodyData = JSONObject()
        requestBodyData.put("productkey", productCode)
        addDisposable(
            repository.productRegister(requestBodyEncryption(requestBodyData))
                .async()
                .doOnSubscribe(::onProductRegisterSubscribe)
                .commonSubscribe(
                    navigator,
                    onError = { error -> navigator.showErrorView(error) },
                    onSuccess = { response ->
                        navigator.hideLoadingView()
                        productRegisterLiveData.value = response
                    }
                )
        )
    }

    /**
     * Runs through doOnSubscribe before any result arrives, so a stale error view is cleared while
     * loading shows. The Disposable argument is unused and only matches the doOnSubscribe
     * signature.
     */
    private fun onProductRegisterSubscribe(disposable: Disposable) {
        navigator.hideErrorView()
        navigator.showLoadingView()
    }


    fun qrCheck(productCode: String?) {

        val requestBodyData = JSONObject()
        // If productCode is null, JSONObject.put removes the key, so the body has no productkey
        // entry.
        requestBodyData.put("productkey", productCode)

        addDisposable(
            repository.qrCheck(requestBodyEncryption(requestBodyData))
                .async()
                .doOnSubscribe(::onQrCheckSubscribe)
                .commonSubscribe(
                    navigator,
                    onError = { error -> navigator.showErrorView(error) },
                    onSuccess = { response ->
                        navigator.hideLoadingView()
                        qrCheckLiveData.value = response
                    }
                )
        )
    }

    private fun onQrCheckSubscribe(disposable: Disposable) {
        navigator.hideErrorView()
        navigator.showLoadingView()
    }


    /**
     * Both delegate straight to the repository, with no Rx chain, loading view or LiveData.
     */
    fun getAppLoginSuccess() = repository.getAppLoginSuccess()
    fun getBitBerryConnected() = repository.getBitBerryConnected()

}
