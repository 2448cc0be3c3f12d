/*
 * Main-screen view model that sends one-shot server requests through the repository and hands each
 * response to its own MutableLiveData for the screen to observe. Most request methods follow the
 * same path. A body is built when one is needed, as a JSONObject passed through
 * requestBodyEncryption. The call is made async and its subscription is registered with
 * addDisposable. On subscribe, a hook hides the error view and shows the loading view; on success,
 * loading is hidden and the LiveData value is set; on failure, the navigator shows the error view.
 * dropUser is the exception: it has no loading step and clears repository flags on success. The
 * trailing properties read and write settings held by the repository.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.MainNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.bank.BankWalletInfoResponse
import com.skt.tmaphot.repository.model.drop.CouponCheckResponse
import com.skt.tmaphot.repository.model.drop.DropUserResponse
import com.skt.tmaphot.repository.model.drop.TumblerCheckResponse
import com.skt.tmaphot.repository.model.event.EventPopupResponse
import com.skt.tmaphot.repository.model.event.NoticeResponse
import com.skt.tmaphot.repository.model.setting.MyInfoResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerMegaJackpotCheckResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerRegisterResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe
import io.reactivex.disposables.Disposable
import org.json.JSONObject

/**
 * Every request method calls navigator from BaseViewModel in its subscribe hook and in both result
 * callbacks, so a navigator has to be attached before any of them runs.
 */
class MainViewModel(private val repository: Repository) : BaseViewModel<MainNavigator>() {
    /**
     * Each LiveData below holds only the latest successful response of its request. A failed
     * request never writes to it, so observers keep the previous value.
     */
    val noticeLiveData: MutableLiveData<NoticeResponse> = MutableLiveData()
    val productRegisterLiveData: MutableLiveData<TumblerRegisterResponse> = MutableLiveData()
    val eventPopupLiveData: MutableLiveData<EventPopupResponse> = MutableLiveData()
    val qrCheckLiveData: MutableLiveData<TumblerResponse> = MutableLiveData()
    val megaJackpotCheckLiveData: MutableLiveData<TumblerMegaJackpotCheckResponse> = MutableLiveData()
    val myInfoLiveData: MutableLiveData<MyInfoResponse> = MutableLiveData()
    val currencyExchangeOnLiveData : MutableLiveData<BankWalletInfoResponse> = MutableLiveData()
    val couponCheckLiveData : MutableLiveData<CouponCheckResponse> = MutableLiveData()
    val tumblerCheckLiveData : MutableLiveData<TumblerCheckResponse> = MutableLiveData()
    val isMegaJackPotLiveData : MutableLiveData<Boolean> = MutableLiveData()
    val dropUserLiveData : MutableLiveData<DropUserResponse> = MutableLiveData()

    fun eventPopup() {
        addDisposable(repository.eventPopup().async()
                .doOnSubscribe { onEventPopupSubscribe(this, it) }
                .commonSubscribe(navigator, {
                    // Loading is hidden before the value is set, so an observer reacting to the
                    // new value already finds the loading view gone. MutableLiveData.value
                    // assignment is setValue, which LiveData requires on the main thread.
                    navigator.hideLoadingView()
                    eventPopupLiveData.value = it
                }, onError = {
                    navigator.showErrorView(it)
                }))
    }

    fun notice() {
        addDisposable(repository.notice().async()
                .doOnSubscribe { onNoticeSubscribe(this, it) }
                .commonSubscribe(navigator, {
                    navigator.hideLoadingView()
                    // The same order as in eventPopup applies: hide loading first, then publish
                    // the notice response.
                    noticeLiveData.value = it
                }, onError = {
                    navigator.showErrorView(it)
                }))
    }

    fun qrCheck(productCode: String?) {
        val json = JSONObject()
        // productCode may be null. With org.json, putting a null value removes the key, so a null
        // code sends a body without "productkey" at all.
        json.put("productkey", productCode)

        // The encrypted JSON becomes the qrCheck body. Its TumblerResponse goes to
        // qrCheckLiveData, separate from the result of productRegister, which uses the same key.
        addDisposable(repository.qrCheck(requestBodyEncryption(json)).async()
                .doOnSubscribe { onQrCheckSubscribe(this, it) }
                .commonSubscribe(navigator, {
                    navigator.hideLoadingView()
                    qrCheckLiveData.value = it
                }, onError = {
                    navigator.showErrorView(it)
                }))
    }

    fun megaJackpotCheck(){
        addDisposable(repository.megaJackpotCheck().async()
                .doOnSubscribe { onMegaJackpotSubscribe(this, it) }
                .commonSubscribe(navigator, {
                    navigator.hideLoadingView()

                    // Only megaJackpotCheckLiveData is written here. isMegaJackPotLiveData is not
                    // set by this method.
                    megaJackpotCheckLiveData.value = it
                }, onError = {
                    navigator.showErrorView(it)
                }))
    }

    fun productRegister(productCode:String){
        val json = JSONObject()
        json.put("productkey", productCode)

        // The body has the same single "productkey" field as qrCheck, but the code is non-null
        // here, so the key is always present.
        addDisposable(repository.productRegister(requestBodyEncryption(json)).async()
                .doOnSubscribe { onProductRegisterSubscribe(this, it) }
                .commonSubscribe(navigator, {
                    navigator.hideLoadingView()
                    productRegisterLiveData.value = it
                }, onError = {
                    navigator.showErrorView(it)
                }))
    }

    fun myInfo() {
        // Unlike the other requests, the failure branch here also hides the loading view, after
        // showing the error view.
        addDisposable(repository.myInfo().async()
                .doOnSubscribe { onMyInfoSubscribe(this, it) }
                .commonSubscribe(navigator, {
                    navigator.hideLoadingView()
                    myInfoLiveData.value = it
                }, onError = {
                    navigator.showErrorView(it)
                    navigator.hideLoadingView()
                }))
    }

    fun currencyExchangeOn(){
        var json = JSONObject()

        // The body is rebuilt on each call with the stored user uid, the fixed type "user" and a
        // time string from ObjCommonUtils.NowDateTime(), so every request carries the time of that
        // call.
        json.put("uid", repository.getUserUid())
        json.put("type", "user")
        json.put("current_time", ObjCommonUtils.NowDateTime())


        // The bankTokenList response is published as currencyExchangeOnLiveData.
        addDisposable(repository.bankTokenList(requestBodyEncryption(json)).async()
                                    .doOnSubscribe { onCurrencyExchangeSubscribe(this, it) }
                                    .commonSubscribe(navigator, {
                                        navigator.hideLoadingView()
                                        currencyExchangeOnLiveData.value = it
                                    }, onError = {
                                        navigator.showErrorView(it)
                                    }))
    }

    fun couponCheck(){
        addDisposable(repository.couponCheck().async()
                .doOnSubscribe { onCouponCheckSubscribe(this, it) }
                .commonSubscribe(navigator, {
                    navigator.hideLoadingView()
                    couponCheckLiveData.value = it
                }, onError = {
                    navigator.showErrorView(it)
                }))
    }

    /**
     * Member withdrawal after the identity check (tid from DanalActivity); on success this device is
     * no longer signed in.
     */
    fun dropUser(tid: String) {
        val json = JSONObject()
        json.put("tid", tid)
        // There is no doOnSubscribe here, so withdrawal neither shows nor hides the loading view,
        // and an error view left by an earlier request is not cleared first.
        addDisposable(repository.dropUser(requestBodyEncryption(json)).async()
                .commonSubscribe(navigator, {
                    // The three repository flags are written before dropUserLiveData is set, so
                    // anything an observer reads from the repository in reaction to the result
                    // already reflects the withdrawal. On failure no flag changes.
                    repository.setAppLoginSuccess(false)
                    repository.setIsMember(false)
                    repository.setIsBitBerryConnected(false)
                    dropUserLiveData.value = it
                }, onError = {
                    navigator.showErrorView(it)
                }))
    }

    fun tumblerCheck(){
        addDisposable(repository.tumblerCheck().async()
                .doOnSubscribe { onTumblerCheckSubscribe(this, it) }
                .commonSubscribe(navigator, {
                    navigator.hideLoadingView()
                    tumblerCheckLiveData.value = it
                }, onError = {
                    navigator.showErrorView(it)
                }))
    }

    /**
     * All nine subscribe hooks do the same two steps. The error view is hidden before loading is
     * shown, so a failure from an earlier request does not stay on screen under the new loading
     * state. The viewModel argument is always this instance, passed from inside doOnSubscribe.
     */
    private fun onNoticeSubscribe(viewModel: MainViewModel, disposable: Disposable) {
        viewModel.navigator.hideErrorView()
        viewModel.navigator.showLoadingView()
    }

    private fun onEventPopupSubscribe(viewModel: MainViewModel, disposable: Disposable) {
        viewModel.navigator.hideErrorView()
        viewModel.navigator.showLoadingView()
    }

    private fun onQrCheckSubscribe(viewModel: MainViewModel, disposable: Disposable) {
        viewModel.navigator.hideErrorView()
        viewModel.navigator.showLoadingView()
    }

    private fun onMyInfoSubscribe(viewModel: MainViewModel, disposable: Disposable) {
        viewModel.navigator.hideErrorView()
        viewModel.navigator.showLoadingView()
    }

    private fun onProductRegisterSubscribe(viewModel: MainViewModel, disposable: Disposable) {
        viewModel.navigator.hideErrorView()
        viewModel.navigator.showLoadingView()
    }

    private fun onMegaJackpotSubscribe(viewModel: MainViewModel, disposable: Disposable) {
        viewModel.navigator.hideErrorView()
        viewModel.navigator.showLoadingView()
    }

    private fun onCurrencyExchangeSubscribe(viewModel: MainViewModel, disposable: Disposable) {
        viewModel.navigator.hideErrorView()
        viewModel.navigator.showLoadingView()
    }

    private fun onTumblerCheckSubscribe(viewModel: MainViewModel, disposable: Disposable) {
        viewModel.navigator.hideErrorView()
        viewModel.navigator.showLoadingView()
    }

    private fun onCouponCheckSubscribe(viewModel: MainViewModel, disposable: Disposable) {
        viewModel.navigator.hideErrorView()
        viewModel.navigator.showLoadingView()
    }

    /**
     * These getters read the repository on every access; the view model caches nothing, so values
     * changed elsewhere, such as by dropUser, show up on the next read.
     */
    val loginType : String
        get() = repository.getLoginType()

    val appLoginSuccess : Boolean
        get() = repository.getAppLoginSuccess()

    val bitBerryConnected : Boolean
        get() = repository.getBitBerryConnected()


    /**
     * The getter and the setter both go straight to the repository, so the value is not held in
     * this view model.
     */
    var todayMainNoticePopupTime: Int
        get() = repository.getTodayMainNoticePopupTime()
        set(time) {
            repository.setTodayMainNoticePopupTime(time)
        }

    /**
     * This works the same way as todayMainNoticePopupTime, but with its own stored value for the
     * tumbler popup.
     */
    var todayTumblerPopupTime: Int
        get() = repository.getTodayTumblerPopupTime()
        set(time) {
            repository.setTodayTumblerPopupTime(time)
        }
}
