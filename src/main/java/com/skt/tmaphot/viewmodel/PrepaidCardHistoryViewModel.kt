/*
 * Loads the current user's prepaid card state list and exposes it through cardStateListLiveData.
 * The navigator switches the loading and error views around the one request.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.PrepaidCardHistoryNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidCardStateListResponse
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe
import org.json.JSONObject

class PrepaidCardHistoryViewModel (
    private val repository: Repository
) : BaseViewModel<PrepaidCardHistoryNavigator>()  {
    val cardStateListLiveData = MutableLiveData<PrepaidCardStateListResponse>()

    fun cardStateList(){
        addDisposable(
            repository.cardStateList(
                requestBodyEncryption(JSONObject().apply {
                    // The user's uid is the only field in the request body.
                    put("user_uid", repository.getUserUid())
                })
            )
                .async()
                .doOnSubscribe {
                    navigator.hideErrorView()
                    navigator.showLoadingView()
                }.commonSubscribe(navigator, {
                    // Both branches hide the loading view. On failure this happens after
                    // showErrorView, and cardStateListLiveData keeps its previous value.
                    navigator.hideLoadingView()
                    cardStateListLiveData.value = it
                }, onError = {
                navigator.showErrorView(it)
                navigator.hideLoadingView()
            })
        )
    }
}
