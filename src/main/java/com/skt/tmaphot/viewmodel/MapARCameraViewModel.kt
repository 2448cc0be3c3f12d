/*
 * Backs the AR camera map screen by building JSON bodies from the user uid, a location and the
 * current time, passing them through requestBodyEncryption to the repository, and reporting
 * progress through the navigator. miningData loads the nearby mining list into a LiveData that the
 * screen observes. mining claims one item and shows a dialog picked by the caller. Both requests
 * hide the error view and show loading on subscribe, hide loading on success and show the error
 * view on failure, and addDisposable keeps each subscription.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.common.Constant
import com.skt.tmaphot.navigator.MapARCameraNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.mining.MiningListResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.location.GPSData
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe

import org.json.JSONObject

class MapARCameraViewModel(private val repository: Repository) :
    BaseViewModel<MapARCameraNavigator>() {

    fun getLoginType(): String {
        return repository.getLoginType()
    }

    private val miningDataLiveData = MutableLiveData<MiningListResponse>()
    fun getMiningDataLiveData(): MutableLiveData<MiningListResponse> {
        return miningDataLiveData
    }

    /**
     * Sends the item's own lat, lng and mining_id, not the device position, and repeats the uid as
     * push_key. On success, miningType picks the dialog: SODA_MINING_CODE leads to showSodaDialog,
     * DAPP_MINING_CODE to showDappDialog, and any other value only hides the loading view.
     */
    fun mining(item: MiningListResponse.Result.ListItem, miningType: Int) {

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
                        if (miningType == Constant.SODA_MINING_CODE) {
                            getNavigator().showSodaDialog(it)
                        } else if (miningType == Constant.DAPP_MINING_CODE) {
                            getNavigator().showDappDialog(it)
                        }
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
        // The !! throws a NullPointerException when GPSData has no instance or no latitude or
        // longitude yet, so call this only once a location is known.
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
                        // setValue, which LiveData allows only on the main thread.
                        miningDataLiveData.value = it
                    },
                    onError = {
                        getNavigator().showErrorView(it)
                    }
                )
        )
    }
}
