/*
 * Requests a distance-based map list for a location and radius, and publishes the response through
 * distanceListLiveData. The request body is built from the Location and passed through
 * requestBodyEncryption before the repository call. The subscription is registered with
 * addDisposable. Subscribing hides the error view and shows loading, and success hides loading
 * before storing the response.
 */
package com.skt.tmaphot.viewmodel

import android.location.Location
import androidx.lifecycle.MutableLiveData
import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.MainMapFragNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.map.MainMapListResponse
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class MainMapFragViewModel(
    private val repository: Repository
) : BaseViewModel<MainMapFragNavigator>() {

    val distanceListLiveData = MutableLiveData<MainMapListResponse>()

    /**
     * Longitude and latitude are put as doubles from the Location, and distance as an int under
     * "km". For distance 3 the body is {"lng":longitude,"lat":latitude,"km":3}.
     */
    fun distanceList(distance: Int, cLocation: Location) {
        val requestBodyData = JSONObject()
        requestBodyData.put("lng", cLocation.longitude)
        requestBodyData.put("lat", cLocation.latitude)
        requestBodyData.put("km", distance)

        addDisposable(
            repository.distanceList(requestBodyEncryption(requestBodyData))
                .async()
                .doOnSubscribe(::onDistanceListSubscribe)
                .commonSubscribe(
                    navigator,
                    onError = { error -> navigator.showErrorView(error) },
                    onSuccess = { response ->
                        navigator.hideLoadingView()
                        distanceListLiveData.value = response
                    }
                )
        )
    }

    /**
     * Clears any earlier error and shows loading before the request result arrives.
     */
    private fun onDistanceListSubscribe(disposable: Disposable) {
        navigator.hideErrorView()
        navigator.showLoadingView()
    }


}
