/*
 * Fetches jackpot details for a date range. jackpotDetail puts the start and end dates into a JSON
 * body and passes it through requestBodyEncryption to the repository. On subscribe it hides the
 * error view and shows the loading view, then it publishes the response to jackpotDetailLiveDate.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.TumblerJackPotNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.tumbler.TumblerJackpotDetailResponse
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe

import org.json.JSONObject

class TumblerJackPotViewModel(private val repository: Repository) : BaseViewModel<TumblerJackPotNavigator>() {
    val jackpotDetailLiveDate = MutableLiveData<TumblerJackpotDetailResponse>()


    fun jackpotDetail(startDate: String, endDate: String) {
        val jsonObject = JSONObject()
        // Both dates are sent exactly as the caller passes them, with no parsing or ordering
        // check, so the caller must supply the format and keep the start before the end.
        jsonObject.put("start_date", startDate)
        jsonObject.put("end_date", endDate)

        val single = repository.jackpotDetail(requestBodyEncryption(jsonObject))
            .async()
            .doOnSubscribe {
                navigator.hideErrorView()
                navigator.showLoadingView()
            }

        // The subscription is registered through addDisposable, like every call in these view
        // models.
        addDisposable(single.commonSubscribe(navigator, {
            navigator.hideLoadingView()
            jackpotDetailLiveDate.value = it
        },
            error = {
                navigator.showErrorView(it)

            }
        ))
    }
}
