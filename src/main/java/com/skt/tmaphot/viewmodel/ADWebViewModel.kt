/*
 * Sends a mining request built from the user's uid, current GPS position, mining id and time, then
 * publishes the response to one of two LiveData streams picked by the caller's type code. On
 * subscription the navigator hides the error view and shows loading; success hides loading, and
 * failure shows the error view.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.common.Constant
import com.skt.tmaphot.navigator.ADWebViewNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.mining.MiningResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.location.GPSData
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe

import org.json.JSONObject

class ADWebViewModel(private val repository: Repository) : BaseViewModel<ADWebViewNavigator>() {

    /**
     * Set only when mining is called with Constant.SODA_MINING_CODE; the field below is its
     * DAPP_MINING_CODE counterpart.
     */
    val sodaMiningLiveData = MutableLiveData<MiningResponse>()
    val dappMiningLiveData = MutableLiveData<MiningResponse>()

    val userUid: String get() {
        return repository.getUserUid()
    }

    /**
     * A type matching neither code still sends the request and hides loading, but posts to no
     * LiveData.
     */
    fun mining(miningId: String, type: Int) {
        // The user uid fills both uid and push_key, and the whole body goes through
        // requestBodyEncryption before the repository call.
        val body = JSONObject().apply {
            put("uid", repository.getUserUid())
            put("push_key", repository.getUserUid())
            put("lat", GPSData.getInstance()?.latitude!!)
            put("lng", GPSData.getInstance()?.longitude!!)
            put("mining_id", miningId)
            put("current_time", ObjCommonUtils.NowDateTime())
        }

        addDisposable(
                repository.mining(requestBodyEncryption(body)).async().doOnSubscribe {
                    navigator.hideErrorView()
                    navigator.showLoadingView()
                }.commonSubscribe(
                navigator, { response: MiningResponse ->
                    navigator.hideLoadingView()

                    // 1002: 소다 채굴, 1001: 디앱 채굴
                    if (type == Constant.SODA_MINING_CODE) {
                        sodaMiningLiveData.value = (response)
                    } else if (type == Constant.DAPP_MINING_CODE) {
                        dappMiningLiveData.value = (response)
                    }
                }) { error ->
                    navigator.showErrorView(error)
                }
        )
    }
}
