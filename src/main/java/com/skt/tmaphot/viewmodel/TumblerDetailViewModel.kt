/*
 * Loads one tumbler product's details. productDetail wraps the product key in a JSON body, passes
 * it through requestBodyEncryption to the repository, and publishes the response to
 * productDetailLiveData, showing the loading view while the request runs and the error view if it
 * fails.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.TumblerDetailNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.tumbler.TumblerDetailResponse
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe

import org.json.JSONObject

class TumblerDetailViewModel(private val repository: Repository) : BaseViewModel<TumblerDetailNavigator>() {
    val productDetailLiveData = MutableLiveData<TumblerDetailResponse>()

    // 상세정보
    fun productDetail(productKey: String) {
        val jsonObject = JSONObject()
        // The key name "productkey" has no underscore, unlike the snake_case keys in the other
        // bodies here.
        jsonObject.put("productkey", productKey)

        val single = repository.productDetail(requestBodyEncryption(jsonObject))
            .async()
            .doOnSubscribe {
                navigator.hideErrorView()
                navigator.showLoadingView()
            }

        addDisposable(single.commonSubscribe(navigator, {
            navigator.hideLoadingView()
            // The field is set only on success, so it keeps its previous response after a failed
            // load.
            productDetailLiveData.value = it
        },
            error = {
                navigator.showErrorView(it)

            }
        ))
    }
}
