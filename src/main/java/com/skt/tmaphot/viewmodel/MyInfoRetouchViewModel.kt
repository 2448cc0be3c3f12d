/*
 * Fetches the member's info from the repository and publishes it through a LiveData for an
 * observing screen, while driving the navigator's loading and error views around the request. Each
 * myInfo call adds a new subscription to the base class's disposables.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.MyInfoRetouchNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.setting.MyInfoResponse
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe

class MyInfoRetouchViewModel(
    private val repository: Repository
) : BaseViewModel<MyInfoRetouchNavigator>() {

    /**
     * Holds the latest successful response only; a failed request leaves the previous value in
     * place.
     */
    val myInfoLiveData: MutableLiveData<MyInfoResponse> = MutableLiveData()

    fun myInfo() {
        addDisposable(
            repository.myInfo()
                .async()
                .doOnSubscribe {
                    getNavigator().hideErrorView()
                    getNavigator().showLoadingView()
                }
                .commonSubscribe(
                    getNavigator(),
                    onSuccess = {
                        getNavigator().hideLoadingView()
                        myInfoLiveData.value = it
                    },
                    onError = {
                        getNavigator().hideLoadingView()
                        getNavigator().showErrorView(it)
                    }
                )
        )
    }
}
