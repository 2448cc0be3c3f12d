/*
 * Sends a registration request carrying a tid and shows loading and error states through the
 * navigator. When the server reports a successful status, it stores the returned user uid and iv
 * in the repository and then publishes the response to registerLiveData. The subscription goes to
 * addDisposable, so the base view model owns its lifetime. setAppLoginSuccess only forwards a flag
 * to the repository.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.DanalViewNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.auth.AuthRegisterResponse
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class DanalViewModel(
    private val repository: Repository
) : BaseViewModel<DanalViewNavigator>() {

    /**
     * Receives a value only when isStatus is true; a failed status hides loading but leaves this
     * untouched.
     */
    val registerLiveData = MutableLiveData<AuthRegisterResponse>()

    private fun showRegisterLoading(disposable: Disposable) {
        navigator.hideErrorView()
        navigator.showLoadingView()
    }

    private fun saveUserIv(iv: String) {
        repository.setUserIv(iv)
    }

    private fun saveUserUid(uid: String) {
        repository.setUserUid(uid)
    }

    fun register(tid: String) {
        val request = JSONObject()
        request.put("tid", tid)

        addDisposable(
            repository
                .register(requestBodyEncryption(request))
                .async()
                .doOnSubscribe { showRegisterLoading(it) }
                .commonSubscribe(navigator, success = {
                    navigator.hideLoadingView()
                    if (it.isStatus) {
                        // Both values are saved before the LiveData update, so observers reacting
                        // to it can already read them from the repository; a null field skips only
                        // its own save.
                        it.result.userUid?.let { uid ->
                            saveUserUid(uid)
                        }

                        it.result.userIv?.let { iv ->
                            saveUserIv(iv)
                        }

                        registerLiveData.value = it
                    }
                }, error = {
                    navigator.showErrorView(it)
                })
        )
    }

    fun setAppLoginSuccess(isAppLoginSuccess: Boolean) {
        repository.setAppLoginSuccess(isAppLoginSuccess)
    }
}
