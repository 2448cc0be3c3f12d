/*
 * Fetches one page of franchise stores for a unit, combining the GPSData position with distance,
 * zone and page parameters into the JSON body passed to requestBodyEncryption. Each call shows
 * loading on subscribe and replaces franchiseStoreLiveData with the returned page. Observers
 * therefore get one page per response rather than an accumulated list. Errors go to the navigator.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.FranchiseNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.franchise.FranchiseStoreListResponse
import com.skt.tmaphot.util.location.GPSData
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class FranchiseViewModel(
    private val repository: Repository
) : BaseViewModel<FranchiseNavigator>() {

    val franchiseStoreLiveData = MutableLiveData<FranchiseStoreListResponse>()

    private fun showFranchiseStoreLoading(disposable: Disposable) {
        navigator.hideErrorView()
        navigator.showLoadingView()
    }

    /**
     * unit is passed to the repository as a separate argument outside the JSON body, while km,
     * zone and requestPage go inside it.
     */
    fun franchiseStore(unit: Int, km: Int, zone: String, requestPage: Int) {
        addDisposable(
            repository
                .franchiseStore(
                    unit,
                    requestBodyEncryption(JSONObject().apply {
                        // A missing GPSData instance makes these null, and put then drops the lat
                        // and lng keys.
                        put("lat", GPSData.getInstance()?.latitude)
                        put("lng", GPSData.getInstance()?.longitude)
                        put("km", km)
                        put("zone", zone)
                        put("page", requestPage)
                    })
                )
                .async()
                .doOnSubscribe { showFranchiseStoreLoading(it) }
                .commonSubscribe(
                    navigator,
                    success = {
                        navigator.hideLoadingView()
                        franchiseStoreLiveData.value = it
                    },
                    error = {
                        navigator.showErrorView(it)
                    }
                )
        )
    }
}
