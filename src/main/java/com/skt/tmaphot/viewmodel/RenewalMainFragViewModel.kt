/*
 * Loads the main screen's data from the repository: a card wallet, rolling notices, the user's
 * info and commission info, each pushed into its own LiveData for the screen to observe. Each load
 * follows one chain: it hides the error view and shows the loading view when subscribed, hides the
 * loading view and sets the LiveData on success, and reports the failure through the navigator.
 * The two loads that send a body build a JSONObject and pass it through requestBodyEncryption
 * first. All four share the navigator's single loading view, so whichever request finishes first
 * hides it.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.RenewalMainNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.bank.BankCardWalletResponse
import com.skt.tmaphot.repository.model.event.MainRollingNoticeResponse
import com.skt.tmaphot.repository.model.prepaidcard.CommissionInfoResponse
import com.skt.tmaphot.repository.model.setting.MyInfoResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class RenewalMainFragViewModel(private val repository: Repository) : BaseViewModel<RenewalMainNavigator>() {

    val mainRollingNoticeLiveData = MutableLiveData<MainRollingNoticeResponse>()
    val cardWalletLiveData = MutableLiveData<BankCardWalletResponse>()
    val myInfoLiveData = MutableLiveData<MyInfoResponse>()
    val commissionInfoLiveData = MutableLiveData<CommissionInfoResponse>()

    /**
     * Read from the repository on every access, so neither flag is cached in this view model.
     */
    val appLoginSuccess: Boolean get() = repository.getAppLoginSuccess()
    val bitBerryConnected: Boolean get() = repository.getBitBerryConnected()

    /**
     * The body carries the stored uid, the current time and three currency codes; currency_codes
     * serializes as ["SOC","SOT","VISA"].
     */
    fun cardWallet(){
        val currencyCodeList = arrayOf("SOC", "SOT", "VISA")
        val body = JSONObject()
            .apply {
            put("uid", repository.getUserUid())
            put("type", "user")
            put("currency_codes", JSONArray(currencyCodeList))
            put("current_time", ObjCommonUtils.NowDateTime())
        }

        // Setting MutableLiveData.value is only allowed on the main thread, so this and the other
        // success callbacks depend on async() delivering results there.
        addDisposable(repository.cardWallet(requestBodyEncryption(body))
            .async()
            .doOnSubscribe {
                getNavigator().hideErrorView()
                getNavigator().showLoadingView()
            }
            .commonSubscribe(
                getNavigator(),
                {
                    getNavigator().hideLoadingView()
                    cardWalletLiveData.value = it
                }
            ) {
                // Unlike the other three loads, a wallet failure goes to showCardWalletErrorView
                // rather than the general showErrorView.
                getNavigator().showCardWalletErrorView(it)
                getNavigator().hideLoadingView()
            })
    }

    fun mainRollingNotice() {
        addDisposable(repository.mainRollingNotice()
            .async()
            .doOnSubscribe {
                getNavigator().hideErrorView()
                getNavigator().showLoadingView()
            }
            .commonSubscribe(
                getNavigator(),
                {
                    getNavigator().hideLoadingView()
                    mainRollingNoticeLiveData.value = it
                }
            ) {
                getNavigator().showErrorView(it)
                getNavigator().hideLoadingView()
            })
    }

    fun myInfo() {
        addDisposable(repository.myInfo()
            .async()
            .doOnSubscribe {
                getNavigator().hideErrorView()
                getNavigator().showLoadingView()
            }
            .commonSubscribe(
                getNavigator(),
                {
                    getNavigator().hideLoadingView()
                    myInfoLiveData.value = it
                }
            ) {
                getNavigator().showErrorView(it)
                getNavigator().hideLoadingView()
            })
    }

    /**
     * The annotation only matters to Java callers; Kotlin callers are not forced to catch
     * JSONException.
     */
    @Throws(JSONException::class)
    fun commissionInfo(){
        val body = JSONObject()
            .apply {
            // The key here is user_uid, whereas cardWallet sends the same repository uid under
            // uid.
            put("user_uid", repository.getUserUid())
        }

        addDisposable(repository.commissionInfo(requestBodyEncryption(body))
            .async()
            .doOnSubscribe {
                getNavigator().hideErrorView()
                getNavigator().showLoadingView()
            }
            .commonSubscribe(
                getNavigator(),
                {
                    getNavigator().hideLoadingView()
                    commissionInfoLiveData.value = it
                }
            ) {
                getNavigator().showErrorView(it)
                getNavigator().hideLoadingView()
            })
    }
}
