/*
 * Supplies a view model base holding a weakly referenced navigator, a loading flag for data
 * binding and a container of Rx subscriptions disposed in onCleared. setNavigator must run before
 * navigator is read, since the lateinit reference throws otherwise, and reading after the
 * navigator is garbage collected fails the non-null assertion.
 */
package com.skt.tmaphot.base

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import com.skt.tmaphot.util.EasyAES
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.lang.ref.WeakReference

abstract class BaseViewModel<N> : ViewModel() {

    /**
     * Weak so the view model, which survives configuration changes, does not keep an old activity
     * or fragment alive.
     */
    private lateinit var navigatorRef: WeakReference<N>
    open val isLoading = ObservableBoolean()
    private val disposables = CompositeDisposable()

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    // Callers use both the property and the setNavigator/getNavigator forms.
    var navigator: N
        get() = navigatorRef.get()!!
        /**
         * The JvmName annotations keep the property accessors from clashing with setNavigator and
         * getNavigator on the JVM.
         */
        @JvmName("assignNavigator") set(value) = setNavigator(value)

    @JvmName("navigatorOf")
    fun getNavigator(): N = navigator

    override fun onCleared() {
        super.onCleared()
        // Disposes every added subscription so callbacks cannot reach a destroyed view.
        disposables.clear()
    }

    fun requestBodyEncryption(jsonObject : JSONObject) : RequestBody{
        val jsonString = jsonObject.toString()
        // The JSON text is encrypted with EasyAES and sent as a text/plain body.
        return EasyAES.encryptString(jsonString).toRequestBody("text/plain".toMediaTypeOrNull())
    }

    open fun setIsLoading(loadingStatus: Boolean) {
        // ObservableBoolean notifies any bound views when the value changes.
        isLoading.set(loadingStatus)
    }

    open fun setNavigator(navigator: N) {
        this.navigatorRef = WeakReference(navigator)
    }
}
