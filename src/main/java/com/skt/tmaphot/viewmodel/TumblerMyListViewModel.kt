/*
 * Loads tumbler lists, jackpot data and product and mining status from the Repository, and
 * publishes each result through its own LiveData. Every request method follows one path: it builds
 * a Single, applies async(), clears the error view and shows loading when subscribed, then
 * subscribes through commonSubscribe with the navigator. Success hides loading and stores the
 * response, and failure shows the error view. Each subscription goes to addDisposable so the base
 * view model owns it, and the product and mining calls send a JSON body wrapped by
 * requestBodyEncryption.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.TumblerMyListNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.tumbler.TumblerDetailResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerEndListResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerGetMiningResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerJackpotMainResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerRegisterResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerSetMiningResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerUseListResponse
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe
import org.json.JSONException
import org.json.JSONObject

class TumblerMyListViewModel constructor(
    private val repository: Repository
) : BaseViewModel<TumblerMyListNavigator>() {
    /**
     * Each LiveData holds the latest successful response of the matching request. It stays empty
     * until the first success, and a failed call leaves the previous value in place.
     */
    val productJackpotMainLiveData: MutableLiveData<TumblerJackpotMainResponse> = MutableLiveData<TumblerJackpotMainResponse>()
    val useListLiveData: MutableLiveData<TumblerUseListResponse> = MutableLiveData<TumblerUseListResponse>()
    val endListLiveData: MutableLiveData<TumblerEndListResponse> = MutableLiveData<TumblerEndListResponse>()
    val productDetailLiveData: MutableLiveData<TumblerDetailResponse> = MutableLiveData<TumblerDetailResponse>()
    val qrCheckLiveData: MutableLiveData<TumblerResponse> = MutableLiveData<TumblerResponse>()
    val productRegisterLiveData: MutableLiveData<TumblerRegisterResponse> = MutableLiveData<TumblerRegisterResponse>()
    val getMiningLiveData: MutableLiveData<TumblerGetMiningResponse> = MutableLiveData<TumblerGetMiningResponse>()
    val setMiningLiveData: MutableLiveData<TumblerSetMiningResponse> = MutableLiveData<TumblerSetMiningResponse>()

    /**
     * Read from the repository on every access, so it reflects login state at the time of the call
     * rather than at construction.
     */
    val appLoginSuccess: Boolean
        get() =
            repository.getAppLoginSuccess()

    fun getBitBerryConnected(): Boolean =
            repository.getBitBerryConnected()

    fun endList(){
        val single = repository.endList()
            .async()
            .doOnSubscribe {
                // Hiding the error view before showing loading clears a failure left by an earlier
                // call, and every request below repeats this order.
                navigator.hideErrorView()
                navigator.showLoadingView()
            }
        // Assigning value directly, as every onSuccess here does, is allowed by LiveData only on
        // the main thread, so async() must deliver results there.
        addDisposable(single.commonSubscribe(navigator, onSuccess = {
            navigator.hideLoadingView()
            endListLiveData.value = it
        }, onError = {
            navigator.showErrorView(it)
        }))
    }

    @Throws(JSONException::class)
    fun getMining(productKey: String){
        // The body pairs the user's uid with the product key, for example {"uid": <uid>,
        // "productkey": "ABC"} for productKey "ABC", and setMining builds the same shape.
        val jsonObject = JSONObject()
        jsonObject.put("uid", repository.getUserUid())
        jsonObject.put("productkey", productKey)
        // The JSON goes through requestBodyEncryption rather than being sent as is, and getMining,
        // setMining, productRegister and qrCheck all do this.
        val single = repository.getMining(requestBodyEncryption(jsonObject))
            .async()
            .doOnSubscribe {
                navigator.hideErrorView()
                navigator.showLoadingView()
            }
        addDisposable(single.commonSubscribe(navigator, onSuccess = {
            navigator.hideLoadingView()
            getMiningLiveData.value = it
        }, onError = {
            navigator.showErrorView(it)
        }))
    }

    fun jackpotMain(){
        val single = repository.jackpotMain()
            .async()
            .doOnSubscribe {
                navigator.hideErrorView()
                navigator.showLoadingView()
            }
        addDisposable(single.commonSubscribe(navigator, onSuccess = {
            navigator.hideLoadingView()
            productJackpotMainLiveData.value = it
        }, onError = {
            navigator.showErrorView(it)
        }))
    }

    fun productRegister(productCode: String){
        val jsonObject = JSONObject()
        // Only productkey is sent here, with no uid, unlike the mining requests.
        jsonObject.put("productkey", productCode)
        val single = repository.productRegister(requestBodyEncryption(jsonObject))
            .async()
            .doOnSubscribe {
                navigator.hideErrorView()
                navigator.showLoadingView()
            }
        addDisposable(single.commonSubscribe(navigator, onSuccess = {
            navigator.hideLoadingView()
            productRegisterLiveData.value = it
        }, onError = {
            navigator.showErrorView(it)
        }))
    }

    fun qrCheck(productCode: String?){
        val jsonObject = JSONObject()
        // productCode may be null, and org.json's put removes the key for a null value, so a null
        // code sends an empty object instead of a productkey entry.
        jsonObject.put("productkey", productCode)
        val single = repository.qrCheck(requestBodyEncryption(jsonObject))
            .async()
            .doOnSubscribe {
                navigator.hideErrorView()
                navigator.showLoadingView()
            }
        addDisposable(single.commonSubscribe(navigator, onSuccess = {
            navigator.hideLoadingView()
            qrCheckLiveData.value = it
        }, onError = {
            navigator.showErrorView(it)
        }))
    }

    fun setMining(productKey: String){
        val jsonObject = JSONObject()
        jsonObject.put("uid", repository.getUserUid())
        jsonObject.put("productkey", productKey)
        val single = repository.setMining(requestBodyEncryption(jsonObject))
            .async()
            .doOnSubscribe {
                navigator.hideErrorView()
                navigator.showLoadingView()
            }
        addDisposable(single.commonSubscribe(navigator, onSuccess = {
            navigator.hideLoadingView()
            setMiningLiveData.value = it
        }, onError = {
            navigator.showErrorView(it)
        }))
    }

    fun useList(){
        val single = repository.useList()
            .async()
            .doOnSubscribe {
                navigator.hideErrorView()
                navigator.showLoadingView()
            }
        addDisposable(single.commonSubscribe(navigator, onSuccess = {
            navigator.hideLoadingView()
            useListLiveData.value = it
        }, onError = {
            navigator.showErrorView(it)
        }))
    }
}
