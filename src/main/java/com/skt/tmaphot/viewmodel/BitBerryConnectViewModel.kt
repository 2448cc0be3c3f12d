/*
 * Runs the BitBerry wallet connection flow. connected sends a code, disConnect removes the current
 * link and then re-links using phoneNumber, and the flag setter stores the connection state in the
 * repository. Each request carries the user's uid, the fixed "user" type and the current time in a
 * JSON body passed through requestBodyEncryption, and it toggles the navigator's error and loading
 * views around the call. Results arrive through connectLiveData and connectedLiveData for the
 * screen to observe.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.BitBerryConnectNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.bank.BankWalletConnectResponse
import com.skt.tmaphot.repository.model.bank.BankWalletConnectedResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe

import org.json.JSONObject

class BitBerryConnectViewModel(private val repository: Repository) :
    BaseViewModel<BitBerryConnectNavigator>() {

    val connectLiveData = MutableLiveData<BankWalletConnectResponse>()
    val connectedLiveData = MutableLiveData<BankWalletConnectedResponse>()
    /**
     * Must be assigned before disConnect is called, because that flow reads it for the phone
     * request; nothing in this class sets it.
     */
    var phoneNumber: String = ""

    /**
     * Private and called only from disConnect's callbacks, so the phone request starts after the
     * disconnect request has finished and never runs in parallel with it.
     */
    private fun connectWithPhone(phone: String) {
        val json = JSONObject()
        json.put("uid", repository.getUserUid())
        json.put("type", "user")
        json.put("phone", phone)
        json.put("current_time",ObjCommonUtils.NowDateTime())

        val disposable = repository.connect(requestBodyEncryption(json)).async()
            .doOnSubscribe {
                // When reached from disConnect's error path, this clears the error view that was
                // just shown for the failed disconnect.
                getNavigator().hideErrorView()
                getNavigator().showLoadingView()
            }
            .commonSubscribe(getNavigator(), {
                getNavigator().hideLoadingView()
                connectLiveData.value = it
            }, error = {
                getNavigator().showErrorView(it)
            })

        addDisposable(disposable)
    }

    /**
     * The code is sent exactly as given; the response reaches connectedLiveData only on success.
     */
    fun connected(code: String) {
        val json = JSONObject()
        json.put("uid", repository.getUserUid())
        json.put("type", "user")
        json.put("code", code)
        json.put("current_time",ObjCommonUtils.NowDateTime())
        val disposable = repository.connected(requestBodyEncryption(json)).async()
            .doOnSubscribe {
                getNavigator().hideErrorView()
                getNavigator().showLoadingView()
            }
            .commonSubscribe(getNavigator(), {
                getNavigator().hideLoadingView()
                connectedLiveData.value = it
            }, error = {
                getNavigator().showErrorView(it)
            })

        addDisposable(disposable)
    }

    fun disConnect() {
        val json = JSONObject()
        json.put("uid", repository.getUserUid())
        json.put("type", "user")
        json.put("current_time",ObjCommonUtils.NowDateTime())
        // Reconnects with the stored phone number whether or not the disconnect succeeded
        val disposable = repository.disConnect(requestBodyEncryption(json)).async()
            .doOnSubscribe {
                getNavigator().hideErrorView()
                getNavigator().showLoadingView()
            }
            .commonSubscribe(getNavigator(), {
                getNavigator().hideLoadingView()
                connectWithPhone(phoneNumber)
            }, error = {
                getNavigator().showErrorView(it)
                connectWithPhone(phoneNumber)
            })

        addDisposable(disposable)
    }

    fun setIsBitBerryConnected(status: Boolean) {
        repository.setIsBitBerryConnected(status)
    }

}
