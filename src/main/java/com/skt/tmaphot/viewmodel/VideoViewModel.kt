/*
 * Sends mining requests and a product-key mining setup request for the current user, and publishes
 * each successful server response through LiveData for the view to observe. Each method builds a
 * JSONObject payload, passes it through requestBodyEncryption to the matching repository call, and
 * registers the subscription with addDisposable. As the request starts, the navigator hides any
 * error view and shows loading. On success, loading is hidden and the response goes into that
 * method's own LiveData; on failure, the navigator shows the error view.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.VideoViewNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.mining.MiningListResponse
import com.skt.tmaphot.repository.model.mining.MiningResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerSetMiningResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe

import org.json.JSONObject

class VideoViewModel(private val repository: Repository) : BaseViewModel<VideoViewNavigator>() {

    /**
     * Receives only successful responses of mining, so observers never see a failed request here.
     */
    val sodaMiningLiveData = MutableLiveData<MiningResponse>()

    /**
     * Filled by miningDapp and kept apart from sodaMiningLiveData, so the two endpoints' results
     * never overwrite each other.
     */
    val dappMiningLiveData = MutableLiveData<MiningResponse>()

    /**
     * Holds the latest successful response of setMining.
     */
    val setMiningLiveData = MutableLiveData<TumblerSetMiningResponse>()

    /**
     * Asks for mining at the given list item's coordinates and mining id; the reply lands in
     * sodaMiningLiveData.
     */
    fun mining(item: MiningListResponse.Result.ListItem) {
        val jsonObject = JSONObject()
        jsonObject.put("uid", repository.getUserUid())
        // push_key is given the user uid, the same value as uid.
        jsonObject.put("push_key", repository.getUserUid())
        jsonObject.put("lat", item.lat)
        jsonObject.put("lng", item.lng)
        jsonObject.put("mining_id", item.miningId)
        // The timestamp is taken when the payload is built, just before the request is subscribed.
        jsonObject.put("current_time", ObjCommonUtils.NowDateTime())


        // doOnSubscribe runs when the subscription starts, so the error view is cleared and
        // loading shown before any response can arrive.
        addDisposable(
                repository.mining(requestBodyEncryption(jsonObject))
                        .async()
                        .doOnSubscribe {
                            navigator.hideErrorView()
                            // Here the loading view is hidden again only in onSuccess; onError
                            // calls just showErrorView.
                            navigator.showLoadingView()
                        }.commonSubscribe(
                                navigator,
                                onSuccess = {
                                    navigator.hideLoadingView()
                                    sodaMiningLiveData.value = it
                                },
                                onError = {
                                    navigator.showErrorView(it)
                                })
        )
    }

    /**
     * Builds exactly the same payload as mining, but sends it to repository.miningDapp and
     * publishes to dappMiningLiveData.
     */
    fun miningDapp(item: MiningListResponse.Result.ListItem) {
        val jsonObject = JSONObject()
        jsonObject.put("uid", repository.getUserUid())
        jsonObject.put("push_key", repository.getUserUid())
        jsonObject.put("lat", item.lat)
        jsonObject.put("lng", item.lng)
        jsonObject.put("mining_id", item.miningId)
        jsonObject.put("current_time", ObjCommonUtils.NowDateTime())


        addDisposable(
                repository.miningDapp(requestBodyEncryption(jsonObject))
                        .async()
                        .doOnSubscribe {
                            navigator.hideErrorView()
                            navigator.showLoadingView()
                        }.commonSubscribe(
                                navigator,
                                onSuccess = {
                                    navigator.hideLoadingView()
                                    dappMiningLiveData.value = it
                                },
                                onError = {
                                    navigator.showErrorView(it)
                                })
        )
    }

    /**
     * Sends only the user uid and the given product key, with no timestamp or location, and
     * publishes the reply to setMiningLiveData.
     */
    fun setMining(productKey:String) {
        val jsonObject = JSONObject()
        jsonObject.put("uid", repository.getUserUid())
        jsonObject.put("productkey", productKey)


        // The navigator sequence matches the other two methods: hide error and show loading on
        // subscribe, hide loading on success, show error on failure.
        addDisposable(
            repository.setMining(requestBodyEncryption(jsonObject))
                .async()
                .doOnSubscribe {
                    navigator.hideErrorView()
                    navigator.showLoadingView()
                }.commonSubscribe(
                    navigator,
                    onSuccess = {
                        navigator.hideLoadingView()
                        setMiningLiveData.value = it
                    },
                    onError = {
                        navigator.showErrorView(it)
                    })
        )
    }
}
