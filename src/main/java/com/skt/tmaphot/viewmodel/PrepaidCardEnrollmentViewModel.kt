/*
 * Submits a prepaid card for authentication and publishes the server's reply through
 * cardAuthLiveData. The card number arrives as four separate segments plus the passport name. All
 * of these are sent with the user's uid in one JSON body that goes through requestBodyEncryption.
 * The navigator drives the loading and error views around the single request.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.PrepaidCardEnrollmentNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidCardAuthResponse
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe
import org.json.JSONObject

class PrepaidCardEnrollmentViewModel (
    private val repository: Repository
) : BaseViewModel<PrepaidCardEnrollmentNavigator>()  {
    val cardAuthLiveData = MutableLiveData<PrepaidCardAuthResponse>()

    fun cardAuth(cardNumber1: String, cardNumber2: String, cardNumber3: String, cardNumber4: String, passportName: String){
        addDisposable(
            repository.cardAuth(
                requestBodyEncryption(
                    JSONObject().apply {
                        put("user_uid", repository.getUserUid())
                        put("card_number1", cardNumber1)
                        put("card_number2", cardNumber2)
                        put("card_number3", cardNumber3)
                        put("card_number4", cardNumber4)
                        // Each argument is placed exactly as given, with no length or format check
                        // in this method.
                        put("passport_name", passportName)
                    }
                )
            )
                .async()
                .doOnSubscribe {
                    navigator.hideErrorView()
                    navigator.showLoadingView()
                }
                .commonSubscribe(navigator, {
                    // On success the loading view is hidden before the result is published. The
                    // error branch also hides it, after showing the error view, and
                    // cardAuthLiveData keeps its previous value.
                    navigator.hideLoadingView()
                    cardAuthLiveData.value = it
                }, onError = {
                    navigator.showErrorView(it)
                    navigator.hideLoadingView()
                })
        )
    }
}
