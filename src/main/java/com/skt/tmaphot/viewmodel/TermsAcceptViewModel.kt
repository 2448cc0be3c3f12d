/*
 * Submits the user's signup terms agreements: the user uid from the repository and the given
 * agreement array go into one JSON body, which is passed through requestBodyEncryption and sent
 * through registerTermsAgree. Loading and error views are driven through the navigator, and the
 * server's reply is posted to registerTermsAgreeLiveData.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.TermsAcceptNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.terms.RegisterTermsAgreeResponse
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * description: 가입 약관 동의
 */
class TermsAcceptViewModel(private val repository: Repository) :
    BaseViewModel<TermsAcceptNavigator>() {

    val registerTermsAgreeLiveData = MutableLiveData<RegisterTermsAgreeResponse>()

    @Throws(JSONException::class)
    fun registerTermsAgree(agreeList: JSONArray) {
        // JSONObject.put can throw JSONException, which this method declares rather than catches,
        // so callers must handle it.
        val param = JSONObject()
        param.put("user_uid", repository.getUserUid())
        param.put("agreements", agreeList)

        addDisposable(
            repository.registerTermsAgree(
                requestBodyEncryption(param)
            ).async()
                .doOnSubscribe {
                    navigator.hideErrorView()
                    navigator.showLoadingView()
                }
                .commonSubscribe(navigator, {
                    navigator.hideLoadingView()

                    registerTermsAgreeLiveData.value = it
                }) {
                    navigator.showErrorView(it)
                }
        )
    }
}
