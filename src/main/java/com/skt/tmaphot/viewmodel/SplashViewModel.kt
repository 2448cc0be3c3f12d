/*
 * Runs the splash screen's server calls (version check, auth start, user check, dapp connect and
 * QR check) and publishes each response to its own LiveData for the screen to observe. Every call
 * hides the error view on subscribe, hides the loading view and sets the LiveData on success, and
 * shows the error view on failure; only dappConnect and qrCheck also show the loading view
 * themselves. Values such as the uid, iv, login type and login flags are written through to the
 * repository rather than held here.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.SplashNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.auth.AuthUserCheckResponse
import com.skt.tmaphot.repository.model.auth.StartAuthResponse
import com.skt.tmaphot.repository.model.dapp.DappConnectResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerResponse
import com.skt.tmaphot.repository.model.version.AppVersionCheckResponse
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class SplashViewModel(private val repository: Repository) : BaseViewModel<SplashNavigator>() {

    val versionCheckLiveData = MutableLiveData<AppVersionCheckResponse>()
    val startAuthLiveData = MutableLiveData<StartAuthResponse>()
    val userCheckLiveData = MutableLiveData<AuthUserCheckResponse>()
    val dappConnectLiveData = MutableLiveData<DappConnectResponse>()
    val qrCheckLiveData = MutableLiveData<TumblerResponse>()
    val showDappLiveData = MutableLiveData<Boolean>()
    val showLoadingViewLiveData = MutableLiveData<Boolean>()
    /**
     * Both getter and setter go to the repository; the setter is renamed on the JVM because its
     * default name setLoginType(String) would clash with the setLoginType function below.
     */
    var loginType: String
        get() = repository.getLoginType()
        @JvmName("assignLoginType") set(value) = setLoginType(value)
    /**
     * Read fresh on each access, so dappConnect sends whatever uid startAuth last saved, or
     * whatever the repository held before.
     */
    val userUid: String
        get() = repository.getUserUid()


    private fun saveUserIv(iv: String) = repository.setUserIv(iv)
    private fun saveUserUid(uid: String) = repository.setUserUid(uid)

    fun dappConnect(dappAddress: String) {
        val body = JSONObject().apply {
            put("uid", userUid)
            put("dappAddress", dappAddress)
        }

        addDisposable(repository.dappConnect(requestBodyEncryption(body))
            .async()
            .doOnSubscribe {
                getNavigator().hideErrorView()
                getNavigator().showLoadingView()
            }
            .commonSubscribe(
                getNavigator(),
                {
                    getNavigator().hideLoadingView()
                    dappConnectLiveData.value = it
                }
            ) {
                // On failure only the error view is shown; the loading view opened on subscribe is
                // not hidden here.
                getNavigator().showErrorView(it)
            })
    }

    /**
     * With a null productCode, Android's JSONObject.put removes the key instead of storing null,
     * so the body handed to requestBodyEncryption is just {}.
     */
    fun qrCheck(productCode: String?) {
        val body = JSONObject().apply {
            put("productkey", productCode)
        }

        addDisposable(repository.qrCheck(requestBodyEncryption(body))
            .async()
            .doOnSubscribe {
                getNavigator().hideErrorView()
                getNavigator().showLoadingView()
            }
            .commonSubscribe(
                getNavigator(),
                {
                    getNavigator().hideLoadingView()
                    qrCheckLiveData.value = it
                }
            ) {
                getNavigator().showErrorView(it)
            })
    }

    /**
     * These setters only forward to the repository; nothing in this class keeps a copy.
     */
    fun setAppLoginSuccess(isAppLoginSuccess: Boolean){
        repository.setAppLoginSuccess(isAppLoginSuccess)
    }

    fun setIsBitBerryConnected(isBitBerryConnected: Boolean){
        repository.setIsBitBerryConnected(isBitBerryConnected)
    }
    fun setIsMember(status: Boolean) {
        repository.setIsMember(status)
    }
    fun setLoginType(loginType: String) {
        repository.setLoginType(loginType)
    }

    /**
     * Unlike dappConnect, this does not show the loading view on subscribe, yet hides it on
     * success, so any loading view shown before the call is closed here.
     */
    fun startAuth() {
        addDisposable(repository.startAuth()
            .async()
            .doOnSubscribe {
                getNavigator().hideErrorView()
            }
            .commonSubscribe(
                getNavigator(),
                {
                    getNavigator().hideLoadingView()
                    // The uid and iv are saved only when the server returns them, and before the
                    // LiveData update, so observers of startAuthLiveData already find them in the
                    // repository.
                    it.result.userUid?.let { uid -> saveUserUid(uid) }
                    it.result.userIv?.let { iv -> saveUserIv(iv) }
                    startAuthLiveData.value = it
                }
            ) {
                getNavigator().showErrorView(it)
            })
    }

    fun userCheck() {
        addDisposable(repository.userCheck()
            .async()
            .doOnSubscribe {
                getNavigator().hideErrorView()
            }
            .commonSubscribe(
                getNavigator(),
                {
                    getNavigator().hideLoadingView()
                    userCheckLiveData.value = it
                }
            ) {
                getNavigator().showErrorView(it)
            })
    }

    fun versionCheck(version: String) {
        val body = JSONObject().apply {
            put("version", version)
        }

        addDisposable(
            repository.versionCheck(
                body.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            )
                .async()
                .doOnSubscribe {
                    getNavigator().hideErrorView()
                }
                .commonSubscribe(
                    getNavigator(),
                    {
                        getNavigator().hideLoadingView()
                        versionCheckLiveData.value = it
                    }
                ) {
                    getNavigator().showErrorView(it)
                })
    }
}
