/*
 * Loads wallet and token data for a bank screen and exposes the connection flag and wallet id that
 * the repository stores. Each loading method builds a JSON body with the user's uid, the fixed
 * "user" type and the current time, passes it through requestBodyEncryption, and subscribes with
 * the same pattern. On subscribe it hides the error view and shows loading, on success it hides
 * loading and posts to one LiveData, and on failure it shows the error. The getters and setters
 * only delegate to the repository and make no network call.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.BankNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.auth.AuthUserCheckResponse
import com.skt.tmaphot.repository.model.bank.BankWalletConnectedResponse
import com.skt.tmaphot.repository.model.bank.BankWalletInfoResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe

import org.json.JSONObject

class BankViewModel(private val repository: Repository) : BaseViewModel<BankNavigator>() {

    val connectedLiveData = MutableLiveData<BankWalletConnectedResponse>()
    val walletInfoLiveData = MutableLiveData<BankWalletInfoResponse>()
    val userCheckLiveData = MutableLiveData<AuthUserCheckResponse>()
    val bankTokenListLiveData = MutableLiveData<BankWalletInfoResponse>()
    val currencyExchangeOnLiveData = MutableLiveData<BankWalletInfoResponse>()

    fun bankTokenList() {


        val json = JSONObject()
        json.put("uid", repository.getUserUid())
        json.put("type", "user")
        json.put("current_time",ObjCommonUtils.NowDateTime())


        val disposable = repository.bankTokenList(requestBodyEncryption(json)).async()
            .doOnSubscribe {
                getNavigator().hideErrorView()
                getNavigator().showLoadingView()
            }
            .commonSubscribe(getNavigator(), {
                getNavigator().hideLoadingView()
                bankTokenListLiveData.value = it
            },error = {
                getNavigator().showErrorView(it)
            })

        addDisposable(disposable)
    }

    /**
     * Sends the same repository call and the same body as bankTokenList; the only difference is
     * that the result lands in currencyExchangeOnLiveData instead of bankTokenListLiveData.
     */
    fun currencyExchangeOn() {


        val json = JSONObject()
        json.put("uid", repository.getUserUid())
        json.put("type", "user")
        json.put("current_time",ObjCommonUtils.NowDateTime())


        val disposable = repository.bankTokenList(requestBodyEncryption(json)).async()
            .doOnSubscribe {
                getNavigator().hideErrorView()
                getNavigator().showLoadingView()
            }
            .commonSubscribe(getNavigator(), {
                getNavigator().hideLoadingView()
                currencyExchangeOnLiveData.value = it
            },error = {
                getNavigator().showErrorView(it)
            })

        addDisposable(disposable)
    }

    /**
     * Reads the flag from the repository on every call, so a value stored through
     * setIsBitBerryConnected here or in BitBerryConnectViewModel is seen when both share the same
     * repository instance.
     */
    fun getBitBerryConnected(): Boolean {
        return repository.getBitBerryConnected()
    }

    fun getWalletId(): String {
        return repository.getWalletId()
    }

    fun setWalletId(id: String) {
        repository.setWalletId(id)
    }

    fun setIsBitBerryConnected(status: Boolean) {
        repository.setIsBitBerryConnected(status)
    }

    fun walletInfo() {

        val json = JSONObject()
        json.put("uid", repository.getUserUid())
        json.put("type", "user")
        // Only walletInfo adds a currency_code, and it is fixed here; the other two requests send
        // no currency at all.
        json.put("currency_code", "SOT")
        json.put("current_time",ObjCommonUtils.NowDateTime())

        val disposable = repository.walletInfo(requestBodyEncryption(json)).async()
            .doOnSubscribe {
                getNavigator().hideErrorView()
                getNavigator().showLoadingView()
            }
            .commonSubscribe(getNavigator(), {
                getNavigator().hideLoadingView()
                walletInfoLiveData.value = it
            }, error = {
                getNavigator().showErrorView(it)
            })

        addDisposable(disposable)
    }

}
