/*
 * Builds a paged, filtered transaction-list request for one wallet, sends it through the
 * repository on a background stream and publishes the response through entryLiveData for an
 * observer to render. The navigator is driven around the call: the error view is hidden and
 * loading shown on subscribe, loading is hidden on success, and the error is shown on failure.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.BankTokenTransactionListNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.bank.BankTransactionListResponse
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe

import org.json.JSONObject

class BankTokenTransactionListViewModel constructor(private val repository: Repository) :
    BaseViewModel<BankTokenTransactionListNavigator>() {

    val entryLiveData = MutableLiveData<BankTransactionListResponse>()

    fun entry(walletId: String,category:String, startDate:String,
              endDate:String,orderType:String,pageLimitUnit:Int
             ,page:Int){

        // Every argument is copied into the JSON unchanged; only uid and the fixed "user" type
        // come from the repository and a constant rather than from the caller.
        val json = JSONObject()
        json.put("uid", repository.getUserUid())
        json.put("type", "user")
        json.put("wallet_id", walletId)
        json.put("category", category)
        json.put("start_date", startDate)
        json.put("end_date", endDate)
        json.put("sort", orderType)
        json.put("limt", pageLimitUnit)
        json.put("page", page)

        val disposable = repository.entry(requestBodyEncryption(json)).async()
            .doOnSubscribe {
                getNavigator().hideErrorView()
                getNavigator().showLoadingView()
            }
            .commonSubscribe(getNavigator(), {
                getNavigator().hideLoadingView()
                entryLiveData.value = it
            },
               onError = {
                    getNavigator().showErrorView(it)
               })

        addDisposable(disposable)
    }
}
