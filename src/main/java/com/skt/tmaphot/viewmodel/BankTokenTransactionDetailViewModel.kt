/*
 * Loads the details of one wallet entry and exposes the reply through entryDetailLiveData.
 * entryDetail builds a JSON payload and passes it through requestBodyEncryption before calling the
 * repository. The navigator shows loading when the request is subscribed, hides it on success, and
 * shows the error view on failure.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.BankTokenTransactionDetailNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.bank.BankTransactionDetailInfoResponse
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe

import io.reactivex.Single
import io.reactivex.disposables.Disposable

import org.json.JSONObject

class BankTokenTransactionDetailViewModel constructor(private val repository: Repository) : BaseViewModel<BankTokenTransactionDetailNavigator>() {

    val entryDetailLiveData = MutableLiveData<BankTransactionDetailInfoResponse>()

    private fun showLoadingForEntryDetail(disposable: Disposable) {
        navigator.hideErrorView()
        navigator.showLoadingView()
    }


    /**
     * Both ids are needed because the payload names the wallet and the entry inside it; the
     * success value replaces any earlier detail.
     */
    fun entryDetail(id: String, walletId: String) {
        val jsonObject = JSONObject()
        jsonObject.put("uid", repository.getUserUid())
        jsonObject.put("type", "user")
        jsonObject.put("wallet_id", walletId)
        // The id argument is sent under the key entrie_id exactly as spelled.
        jsonObject.put("entrie_id", id)

        val requestBody = requestBodyEncryption(jsonObject)

        val async: Single<BankTransactionDetailInfoResponse> = repository.entryDetail(requestBody)
            .async()
            .doOnSubscribe { disposable ->
                showLoadingForEntryDetail(disposable)
            }

        // Loading is hidden before the value is published, so observers run with the loading view
        // already gone.
        addDisposable(async.commonSubscribe(navigator, { response ->
            navigator.hideLoadingView()
            entryDetailLiveData.value = response
        }, onError = { error ->
            navigator.showErrorView(error)
        }))
    }
}
