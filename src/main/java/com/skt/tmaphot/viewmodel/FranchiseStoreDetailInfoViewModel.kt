/*
 * Loads details for one store by sid, sending the position held by GPSData in the JSON body passed
 * to requestBodyEncryption. Loading is shown on subscribe and hidden on success, and the response
 * is posted to storeDetailLiveData. Failures go to the navigator's error view.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.FranchiseStoreDetailInfoNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.franchise.StoreDetailResponse
import com.skt.tmaphot.util.location.GPSData
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class FranchiseStoreDetailInfoViewModel(
    private val repository: Repository
) : BaseViewModel<FranchiseStoreDetailInfoNavigator>() {

    val storeDetailLiveData = MutableLiveData<StoreDetailResponse>()

    private fun showStoreDetailLoading(disposable: Disposable) {
        navigator.hideErrorView()
        navigator.showLoadingView()
    }

    fun storeDetail(sid: String) {
        addDisposable(
            repository
                .storeDetail(sid,
                    requestBodyEncryption(JSONObject().apply {
                        // If GPSData has no instance, the value is null, and org.json's put
                        // removes the key instead of storing it, so the body then carries no lat
                        // or lng.
                        put("lat", GPSData.getInstance()?.latitude)
                        put("lng", GPSData.getInstance()?.longitude)
                    })
                )
                .async()
                .doOnSubscribe { showStoreDetailLoading(it) }
                .commonSubscribe(
                    navigator,
                    success = {
                        navigator.hideLoadingView()
                        storeDetailLiveData.value = it
                    },
                    error = {
                        navigator.showErrorView(it)
                    }
                )
        )
    }
}
