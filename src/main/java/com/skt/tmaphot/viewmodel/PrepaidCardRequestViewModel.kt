/*
 * Sends new or edited prepaid card applications and publishes the replies through two LiveData
 * fields. Each request pairs a body from requestBodyEncryption with optional multipart photo data.
 * registerApplyCard accepts a list of photo parts, while editApplyCard accepts at most one part.
 * Failures take different navigator paths: registration reports through registerApplyCardError,
 * and editing through the generic showErrorView.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.PrepaidCardRequestNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.prepaidcard.EditApplyCardResponse
import com.skt.tmaphot.repository.model.prepaidcard.RegisterApplyCardResponse
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe
import okhttp3.MultipartBody
import org.json.JSONObject

class PrepaidCardRequestViewModel(
    private val repository: Repository
) : BaseViewModel<PrepaidCardRequestNavigator>() {
    val registerApplyCardLiveData = MutableLiveData<RegisterApplyCardResponse>()
    val editApplyCardLiveData = MutableLiveData<EditApplyCardResponse>()

    /**
     * photos is forwarded as-is next to the body, so a null list reaches the repository unchanged.
     */
    fun registerApplyCard(passPortName: String, zipCode: String, withdrawId: String?
                          , address: String, countryCode: String, photos: List<MultipartBody.Part>?) {
        addDisposable(
            repository.registerApplyCard(
                requestBodyEncryption(
                    JSONObject().apply {
                        put("user_uid", repository.getUserUid())
                        put("passport_name", passPortName)
                        put("zip_code", zipCode)
                        put("address", address)
                        // withdrawId may be null, and JSONObject.put with a null value removes the
                        // key. So for withdrawId = null the body has no withdraw_id field at all,
                        // rather than a null entry.
                        put("withdraw_id", withdrawId)
                        put("country_code", countryCode)
                    }
                ),
                photos
            ).async()
                .doOnSubscribe {
                    navigator.hideErrorView()
                    navigator.showLoadingView()
                }
                .commonSubscribe(navigator, {
                    // The error branch reports through registerApplyCardError instead of
                    // showErrorView, so the screen can handle registration failures separately.
                    navigator.hideLoadingView()
                    registerApplyCardLiveData.value = it
                }, onError = {
                    navigator.registerApplyCardError(it)
                    navigator.hideLoadingView()
                })
        )
    }

    /**
     * step and orderId identify which existing application, and which part of it, is being
     * changed. Both go into the body unchecked, and unlike registration, no withdraw_id is sent.
     */
    fun editApplyCard(step: String, orderId: String, passPortName: String, zipCode: String,
                      address: String, countryCode: String?, photo: MultipartBody.Part?
    ) {
        addDisposable(
            repository.editApplyCard(
                requestBodyEncryption(
                    JSONObject().apply {
                        put("edit_step", step)
                        put("order_id", orderId)
                        put("user_uid", repository.getUserUid())
                        put("passport_name", passPortName)
                        put("zip_code", zipCode)
                        put("address", address)
                        // The same null rule as withdraw_id applies: countryCode = null leaves
                        // country_code out of the body entirely.
                        put("country_code", countryCode)
                    }
                ),
                photo
            ).async()
                .doOnSubscribe {
                    navigator.hideErrorView()
                    navigator.showLoadingView()
                }
                .commonSubscribe(navigator, {
                    navigator.hideLoadingView()
                    editApplyCardLiveData.value = it
                }, onError = {
                    navigator.showErrorView(it)
                    navigator.hideLoadingView()
                })
        )
    }
}
