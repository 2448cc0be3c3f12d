/*
 * Requests the member's info and publishes the result through a LiveData, reporting failures to
 * the navigator's error view.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.MyWalletConnectNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.setting.MyInfoResponse
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe

/**
 * Looks up the member's own info, whose phone number the wallet connection needs.
 */
class MyWalletConnectViewModel(
    private val repository: Repository
) : BaseViewModel<MyWalletConnectNavigator>() {
    val myInfoLiveData: MutableLiveData<MyInfoResponse> = MutableLiveData()

    fun myInfo() {
        // No loading view is toggled around this request, and the navigator is read through its
        // property rather than through getNavigator().
        addDisposable(repository.myInfo().async()
                .commonSubscribe(navigator, {
                    // Only success writes the LiveData, so observers keep the last good value
                    // after an error.
                    myInfoLiveData.value = it
                }, onError = {
                    navigator.showErrorView(it)
                }))
    }
}
