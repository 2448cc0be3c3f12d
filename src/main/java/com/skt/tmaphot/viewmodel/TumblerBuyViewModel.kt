/*
 * Drives the tumbler purchase screens by sending requests through the repository and giving each
 * result to the view as LiveData. Every method follows one pattern: it builds a JSON body and
 * passes it through requestBodyEncryption (except the buy-info and list calls), then runs the call
 * with async(). On subscribe it hides the error view and shows the loading view. On success it
 * hides loading and publishes the response; on failure it shows the error view and hides loading.
 * Each subscription goes to addDisposable, and each method writes only its own LiveData field.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.TumblerBuyNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.bank.BankWalletInfoResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerBuyInfoResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerBuyListResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerBuyResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerCheckProductTransferFCResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerTransferFcResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe

import org.json.JSONObject

class TumblerBuyViewModel(private val repository: Repository) : BaseViewModel<TumblerBuyNavigator>() {
    /**
     * Each field holds the last successful response of its matching call; a failed call leaves the
     * previous value untouched, so observers keep the old data rather than getting null.
     */
    val productBuyInfoLiveData = MutableLiveData<TumblerBuyInfoResponse>()
    val walletInfoLiveData = MutableLiveData<BankWalletInfoResponse>()
    val productTransferFCLiveData = MutableLiveData<TumblerTransferFcResponse>()
    val checkProductTransferFCLiveData = MutableLiveData<TumblerCheckProductTransferFCResponse>()
    val tumblerBuyLiveData = MutableLiveData<TumblerBuyResponse>()
    val tumblerBuyListLiveData = MutableLiveData<TumblerBuyListResponse>()

    // 구매 정보 확인
    fun productBuyInfo(){
        // There is no request body here, because the repository call takes no arguments, so
        // nothing is encrypted.
        val single = repository.productBuyInfo()
            .async()
            .doOnSubscribe { navigator.hideErrorView()
                navigator.showLoadingView() }

        addDisposable(single.commonSubscribe( navigator, {
            navigator.hideLoadingView()
            productBuyInfoLiveData.value = it
        },

            error = {
                navigator.showErrorView(it)
                navigator.hideLoadingView()
            }
        ))
    }



    // 지갑 조회
    fun walletInfo(currencyCode : String){
        val jsonObject = JSONObject()
        // The user id is read from the repository each time the method is called.
        jsonObject.put("uid", repository.getUserUid())
        jsonObject.put("type", "user")
        jsonObject.put("currency_code", currencyCode)
        // A timestamp is added here and in checkProductTransferFC, but productTransferFC and
        // tumblerBuy send none.
        jsonObject.put("current_time", ObjCommonUtils.NowDateTime())

        // Only the output of requestBodyEncryption reaches the repository, not the plain JSON.
        val single = repository.walletInfo(requestBodyEncryption(jsonObject))
            .async()
            .doOnSubscribe { navigator.hideErrorView()
                navigator.showLoadingView() }

        addDisposable(single.commonSubscribe( navigator, {
            navigator.hideLoadingView()
            walletInfoLiveData.value = it
        },

            error = {
                navigator.showErrorView(it)
                navigator.hideLoadingView()
            }
        ))
    }

    // 주문하기
    fun productTransferFC(walletId : String, amount : String, currencyCode : String, quantity : Int, name : String, phone : String, address : String){
        val jsonObject = JSONObject()
        jsonObject.put("type", "user")
        jsonObject.put("uid", repository.getUserUid())
        jsonObject.put("wallet_id", walletId)
        jsonObject.put("amount", amount)
        jsonObject.put("currency_code", currencyCode)
        // quantity is put as an Int, so it serialises as a JSON number, while amount stays the
        // caller's string; amount "1000" with quantity 2 gives "amount":"1000","quantity":2.
        jsonObject.put("quantity", quantity)
        jsonObject.put("name", name)
        jsonObject.put("phone", phone)
        jsonObject.put("address", address)

        val single = repository.productTransferFC(requestBodyEncryption(jsonObject))
            .async()
            .doOnSubscribe { navigator.hideErrorView()
                navigator.showLoadingView() }

        addDisposable(single.commonSubscribe( navigator, {
            navigator.hideLoadingView()
            productTransferFCLiveData.value = it
        },

            error = {
                navigator.showErrorView(it)
                navigator.hideLoadingView()
            }
        ))
    }

    // 결제 내역 확인
    fun checkProductTransferFC(transferRequestId : String, orderId : String){
       val jsonObject = JSONObject()
        jsonObject.put("type", "user")
        jsonObject.put("uid", repository.getUserUid())
        // tumblerBuy sends this same transfer_request_id and order_id pair, so both calls take the
        // identifiers of one order.
        jsonObject.put("transfer_request_id", transferRequestId)
        jsonObject.put("order_id", orderId)
        jsonObject.put("current_time", ObjCommonUtils.NowDateTime())

        val single = repository.checkProductTransferFC(requestBodyEncryption(jsonObject))
            .async()
            .doOnSubscribe { navigator.hideErrorView()
                navigator.showLoadingView() }

        addDisposable(single.commonSubscribe( navigator, {
            // Unlike the other methods, the response is published before the loading view is
            // hidden, so observers run while it is still shown.
            checkProductTransferFCLiveData.value = it
            navigator.hideLoadingView()
        },

            error = {
                navigator.showErrorView(it)
                navigator.hideLoadingView()
            }
        ))
    }

    // 구매하기
    fun tumblerBuy(transferRequestId : String, orderId : String){
        val jsonObject = JSONObject()
        // Only the two identifiers are sent, with no uid or type field.
        jsonObject.put("transfer_request_id", transferRequestId)
        jsonObject.put("order_id", orderId)

        val single = repository.tumblerBuy(requestBodyEncryption(jsonObject))
            .async()
            .doOnSubscribe { navigator.hideErrorView()
                navigator.showLoadingView() }

        addDisposable(single.commonSubscribe( navigator, {
            navigator.hideLoadingView()
            tumblerBuyLiveData.value = it
        },

            error = {
                navigator.showErrorView(it)
                navigator.hideLoadingView()
            }
        ))
    }

    // 구매 내역 조회
    fun tumblerBuyList(page : Int){
        // The page number goes straight to the repository, with no JSON body or encryption.
        val single = repository.tumblerBuyList(page)
            .async()
            .doOnSubscribe { navigator.hideErrorView()
                navigator.showLoadingView() }

        addDisposable(single.commonSubscribe( navigator, {
            navigator.hideLoadingView()
            tumblerBuyListLiveData.value = it
        },

            error = {
                navigator.showErrorView(it)
                navigator.hideLoadingView()
            }
        ))
    }
    
}
