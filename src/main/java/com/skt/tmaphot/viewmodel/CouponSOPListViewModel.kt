/*
 * Searches coupons by goods company near the device's position and hands the results to the screen
 * through categoryListLiveData. categoryList builds a JSON request, encrypts it, runs it through
 * async() and commonSubscribe, and switches the navigator's loading and error views around the
 * call.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.CouponSOPListNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.gift.CouponCategorySearchResponse
import com.skt.tmaphot.util.location.GPSData
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class CouponSOPListViewModel(
    private val repository: Repository,
) : BaseViewModel<CouponSOPListNavigator>() {

    val categoryListLiveData = MutableLiveData<CouponCategorySearchResponse>()

    private fun showLoadingState(disposable: Disposable) {
        navigator.hideErrorView()
        navigator.showLoadingView()
    }

    fun categoryList(idx: String) {
        val params = JSONObject()
        // Category code and search text are always sent as empty strings, so only idx and the
        // position change from one call to the next.
        params.put("category_code", "")
        params.put("search_value", "")
        params.put("goods_company", idx)
        // If GPSData.getInstance() returns null, the value is null, and org.json's put removes the
        // key for a null value, so lat and lng are left out of the request.
        params.put("lat", GPSData.getInstance()?.latitude)
        params.put("lng", GPSData.getInstance()?.longitude)
        addDisposable(
            repository.categoryList(requestBodyEncryption(params))
                .async()
                .doOnSubscribe { showLoadingState(it) }
                .commonSubscribe(navigator, { response ->
                    navigator.hideLoadingView()
                    // Set only on success; a failed call shows the error view and keeps the
                    // previous list.
                    categoryListLiveData.value = response
                }) { error ->
                    navigator.showErrorView(error)
                }
        )
    }

}
