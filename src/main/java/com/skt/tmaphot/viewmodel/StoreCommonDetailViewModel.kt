/*
 * Fetches a store's detail by sid, sending the device's current latitude and longitude as a JSON
 * body passed through requestBodyEncryption. The navigator shows the loading view before the
 * request, and a successful result lands in franchiseeDetailLiveData for observers.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.StoreCommonDetailNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.franchise.StoreCommonDetailResponse
import com.skt.tmaphot.util.location.GPSData
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe

import org.json.JSONObject

class StoreCommonDetailViewModel(private val repository: Repository) :
    BaseViewModel<StoreCommonDetailNavigator>() {

    val franchiseeDetailLiveData = MutableLiveData<StoreCommonDetailResponse>()

    fun franchiseeDetail(sid: String) {
        val param = JSONObject().also {
            // Both coordinates are force-unwrapped, so GPSData must already hold an instance with
            // a position, or a NullPointerException is thrown before any request is made.
            it.put("lat", GPSData.getInstance()?.latitude!!)
            it.put("lng", GPSData.getInstance()?.longitude!!)
        }

        addDisposable(
            repository.franchiseeDetail(
                sid,
                requestBodyEncryption(param)
            )
                .async()
                .doOnSubscribe {
                    // Runs on subscription, so an error view left by an earlier failed call is
                    // cleared before loading starts.
                    navigator.hideErrorView()
                    navigator.showLoadingView()
                }
                .commonSubscribe(navigator, {
                    navigator.hideLoadingView()
                    franchiseeDetailLiveData.value = it
                }) {
                    navigator.showErrorView(it)
                }
        )
    }
}
