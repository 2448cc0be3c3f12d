/*
 * Fetches the brands of one coupon category and hands them to the screen through brandLiveData.
 * brand() builds a JSON request, encrypts it with requestBodyEncryption, runs it through async()
 * and commonSubscribe, and switches the navigator's loading and error views around the call, while
 * addDisposable takes the subscription.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.CouponBrandCategoryFragNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.gift.CouponSOPBrandCategoryResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class CouponBrandCategoryFragViewModel(
    private val repository: Repository,
) : BaseViewModel<CouponBrandCategoryFragNavigator>() {

    val brandLiveData = MutableLiveData<CouponSOPBrandCategoryResponse>()

    private fun showLoadingState(disposable: Disposable) {
        navigator.hideErrorView()
        navigator.showLoadingView()
    }

    fun brand(categoryCode: String) {
        val params = JSONObject()
        params.put("category_code", categoryCode)
        // The timestamp is taken when brand() is called, so each request carries its own call
        // time.
        params.put("current_time", ObjCommonUtils.NowDateTime())
        addDisposable(
            repository.couponBrand(requestBodyEncryption(params))
                .async()
                .doOnSubscribe { showLoadingState(it) }
                .commonSubscribe(navigator, { response ->
                    navigator.hideLoadingView()
                    // Only the success path writes here; the error path shows the error view and
                    // leaves the last value in place.
                    brandLiveData.value = response
                }) { error ->
                    navigator.showErrorView(error)
                }
        )
    }

}
