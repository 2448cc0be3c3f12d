/*
 * Backs the mining fragment with three requests that share one pattern. Each builds a JSON body of
 * user uid, location and current time, passes it through requestBodyEncryption to a repository
 * call, and publishes the response to its own LiveData. miningData loads the nearby list from the
 * device position. mining and miningDapp each claim one list item and differ only in the
 * repository method called and the LiveData they fill. Subscribing hides the error view and shows
 * loading, success hides loading, failure shows the error view, and every subscription is passed
 * to addDisposable.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.MiningFragNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.mining.MiningListResponse
import com.skt.tmaphot.repository.model.mining.MiningResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.location.GPSData
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe

import org.json.JSONObject

class MiningFragViewModel(private val repository: Repository) :
    BaseViewModel<MiningFragNavigator>() {

    fun getLoginType(): String {
        return repository.getLoginType()
    }

    /**
     * Holds the latest list from miningData; the getter returns the mutable object itself, so
     * whoever observes it can also write to it.
     */
    private val miningDataLiveData = MutableLiveData<MiningListResponse>()
    fun getMiningDataLiveData(): MutableLiveData<MiningListResponse> {
        return miningDataLiveData
    }

    private val sodaMiningLiveData = MutableLiveData<MiningResponse>()
    fun getSodaMiningLiveData(): MutableLiveData<MiningResponse> {
        return sodaMiningLiveData
    }

    private val dappMiningLiveData = MutableLiveData<MiningResponse>()
    fun getDappMiningLiveData(): MutableLiveData<MiningResponse> {
        return dappMiningLiveData
    }

    /**
     * Claims an item through repository.mining and posts the result to sodaMiningLiveData. The
     * body uses the item's lat, lng and mining_id rather than the device position, and sends the
     * uid a second time as push_key.
     */
    fun mining(item: MiningListResponse.Result.ListItem) {

        val json = JSONObject()
        json.put("uid", repository.getUserUid())
        json.put("push_key", repository.getUserUid())
        json.put("lat", item.lat)
        json.put("lng", item.lng)
        json.put("mining_id", item.miningId)
        json.put("current_time", ObjCommonUtils.NowDateTime())

        addDisposable(
            repository.mining(requestBodyEncryption(json))
                .async()
                .doOnSubscribe {
                    getNavigator().hideErrorView()
                    getNavigator().showLoadingView()
                }
                .commonSubscribe(
                    getNavigator(),
                    {
                        getNavigator().hideLoadingView()
                        sodaMiningLiveData.value = it
                    },
                    onError = {
                        getNavigator().showErrorView(it)
                    }
                )
        )
    }

    /**
     * Builds the same body as mining but sends it to repository.miningDapp and posts to
     * dappMiningLiveData, so the fragment tells the two kinds apart by which LiveData fires.
     */
    fun miningDapp(item: MiningListResponse.Result.ListItem) {

        val json = JSONObject()
        json.put("uid", repository.getUserUid())
        json.put("push_key", repository.getUserUid())
        json.put("lat", item.lat)
        json.put("lng", item.lng)
        json.put("mining_id", item.miningId)
        json.put("current_time", ObjCommonUtils.NowDateTime())

        addDisposable(
            repository.miningDapp(requestBodyEncryption(json))
                .async()
                .doOnSubscribe {
                    getNavigator().hideErrorView()
                    getNavigator().showLoadingView()
                }
                .commonSubscribe(
                    getNavigator(),
                    {
                        getNavigator().hideLoadingView()
                        dappMiningLiveData.value = it
                    },
                    onError = {
                        getNavigator().showErrorView(it)
                    }
                )
        )
    }

    fun miningData() {

        val json = JSONObject()
        json.put("uid", repository.getUserUid())
        // The !! throws a NullPointerException if GPSData has no instance or no latitude or
        // longitude yet, so a location must be known before this runs.
        json.put("lat", GPSData.getInstance()?.latitude!!)
        json.put("lng", GPSData.getInstance()?.longitude!!)
        json.put("current_time", ObjCommonUtils.NowDateTime())

        addDisposable(
            repository.miningData(requestBodyEncryption(json))
                .async()
                .doOnSubscribe {
                    getNavigator().hideErrorView()
                    getNavigator().showLoadingView()
                }
                .commonSubscribe(
                    getNavigator(),
                    {
                        getNavigator().hideLoadingView()
                        // setValue, allowed by LiveData only on the main thread, replaces the
                        // previous list for all observers.
                        miningDataLiveData.value = it
                    },
                    onError = {
                        getNavigator().showErrorView(it)
                    }
                )
        )
    }
}
