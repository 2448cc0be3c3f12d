/*
 * Loads the user's prepaid card charge history and publishes it through a LiveData. The request
 * body is a JSON object carrying the stored user uid, which is passed through
 * requestBodyEncryption before the repository call. When the request is subscribed, the
 * navigator's error view is hidden and its loading view shown.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.PrepaidCardChargeHistoryNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidCardChargeListResponse
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe
import org.json.JSONObject

class PrepaidCardChargeHistoryViewModel(
    private val repository: Repository
) : BaseViewModel<PrepaidCardChargeHistoryNavigator>() {

    /**
     * Written only on success, so it keeps the last loaded list after a failed reload.
     */
    val cardChargeListLiveData: MutableLiveData<PrepaidCardChargeListResponse> = MutableLiveData()

    fun cardChargeList() {
        addDisposable(
            repository.cardChargeList(requestBodyEncryption(JSONObject().apply {
                put("user_uid", repository.getUserUid())
            }))
                .async()
                .doOnSubscribe {
                    getNavigator().hideErrorView()
                    getNavigator().showLoadingView()
                }
                .commonSubscribe(
                    getNavigator(),
                    onSuccess = {
                        getNavigator().hideLoadingView()
                        cardChargeListLiveData.value = it
                    },
                    onError = {
                        getNavigator().showErrorView(it)
                    }
                )
        )

    }
}
