/*
 * Drives email registration in two calls. emailRegister sends the new address as change_email, and
 * emailRegisterCode sends the received code as email_auth_code. Each body goes through
 * requestBodyEncryption to the repository, and each response lands in its own LiveData so the
 * screen can tell the steps apart. Both show the loading view on subscribe, hide it on success and
 * show the error view on failure.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.MyEmailRegisterNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.setting.EmailResiterResponse
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe

import org.json.JSONObject

class MyEmailRegisterViewModel(private val repository: Repository) :
    BaseViewModel<MyEmailRegisterNavigator>() {

    private val emailRegisterLiveData = MutableLiveData<EmailResiterResponse>()
    fun getEmailRegisterLiveData(): MutableLiveData<EmailResiterResponse> {
        return emailRegisterLiveData
    }

    private val emailRegisterCodeLiveData = MutableLiveData<EmailResiterResponse>()
    fun getEmailRegisterCodeLiveData(): MutableLiveData<EmailResiterResponse> {
        return emailRegisterCodeLiveData
    }

    /**
     * Puts only change_email in the body; unlike the mining requests, no uid or time is added
     * here.
     */
    fun emailRegister(emailStr: String) {
        val json = JSONObject()
        json.put("change_email", emailStr)
        addDisposable(
            repository.emailRegister(requestBodyEncryption(json))
                .async()
                .doOnSubscribe {
                    getNavigator().hideErrorView()
                    getNavigator().showLoadingView()
                }
                .commonSubscribe(
                    getNavigator(),
                    {
                        getNavigator().hideLoadingView()
                        emailRegisterLiveData.value = it
                    },
                    onError = {
                        getNavigator().showErrorView(it)
                    }
                )
        )
    }

    /**
     * Sends only email_auth_code. The result goes to emailRegisterCodeLiveData, kept apart from
     * the first step's LiveData, so an observer of one never receives the other step's response.
     */
    fun emailRegisterCode(authCode: String) {
        val json = JSONObject()
        json.put("email_auth_code", authCode)
        addDisposable(
            repository.emailRegisterCode(requestBodyEncryption(json))
                .async()
                .doOnSubscribe {
                    getNavigator().hideErrorView()
                    getNavigator().showLoadingView()
                }
                .commonSubscribe(
                    getNavigator(),
                    {
                        getNavigator().hideLoadingView()
                        emailRegisterCodeLiveData.value = it
                    },
                    onError = {
                        getNavigator().showErrorView(it)
                    }
                )
        )
    }
}
