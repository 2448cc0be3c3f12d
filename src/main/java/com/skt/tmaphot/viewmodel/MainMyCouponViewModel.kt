/*
 * Fetches a page of the user's coupons filtered by a use flag, and publishes the response through
 * myCouponListPagingLiveData. The flag goes into the JSON body, which passes through
 * requestBodyEncryption, while the page size goes to the repository separately. The subscription
 * is registered with addDisposable. Subscribing hides errors and shows loading, and success hides
 * loading before storing the response.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.MainMyCouponNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.setting.MyCouponListResponse
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class MainMyCouponViewModel(
        private val repository: Repository
) : BaseViewModel<MainMyCouponNavigator>() {

    val myCouponListPagingLiveData = MutableLiveData<MyCouponListResponse>()

    /**
     * Only use_flag goes into the JSON body; perPageCount is a separate repository argument. So a
     * call with 10 and a given flag sends a body holding just that flag.
     */
    fun myCouponListPaging(perPageCount: Int, useFlag: String) {
        val requestBodyData = JSONObject()
        requestBodyData.put("use_flag", useFlag)

        addDisposable(
                repository.myCouponListPaging(perPageCount, requestBodyEncryption(requestBodyData))
                        .async()
                        .doOnSubscribe(::onMyCouponListSubscribe)
                        .commonSubscribe(
                                navigator,
                                onError = { error -> navigator.showErrorView(error) },
                                onSuccess = { response ->
                                    navigator.hideLoadingView()
                                    myCouponListPagingLiveData.value = response
                                }
                        )
        )
    }

    /**
     * Runs via doOnSubscribe, so a stale error view is cleared before loading is shown.
     */
    private fun onMyCouponListSubscribe(disposable: Disposable) {
        navigator.hideErrorView()
        navigator.showLoadingView()
    }

}
