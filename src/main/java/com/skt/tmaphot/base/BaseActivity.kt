/*
 * Base for activities: it builds a per-activity Dagger component on top of App's component and
 * offers shared toasts, fade transitions and a confirm dialog whose button clicks are routed to
 * lambdas supplied by the caller.
 */
package com.skt.tmaphot.base

import android.text.TextUtils
import android.widget.Toast
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.skt.tmaphot.App
import com.skt.tmaphot.R
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.di.component.DaggerActivityComponent
import com.skt.tmaphot.di.module.ActivityModule
import com.skt.tmaphot.view.dialog.AppConfirmDF

@Keep
abstract class BaseActivity : AppCompatActivity() {
    abstract fun getLayoutRes(): Int

    /**
     * A new component is built on every call, and the cast requires the process's Application to
     * be App.
     */
    fun getBuildComponent(): ActivityComponent =
        DaggerActivityComponent.builder()
            .appComponent((application as App).appComponent)
            .activityModule(ActivityModule(this))
            .build()

    abstract fun performDependencyInjection(buildComponent: ActivityComponent)

    fun onFragmentAttached() {}

    fun onFragmentDetached(tag: String?) {}

    /**
     * A null or empty message falls back to the shared generic error string.
     */
    fun showToastMessage(message: String?) {
        Toast.makeText(
            this,
            if (TextUtils.isEmpty(message)) getString(R.string.message_for_common_error_toast) else message,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * The override only takes effect right after a startActivity or finish call.
     */
    fun activityChangedAnim() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    fun activityChangedFinishAnim() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    fun showAppConfirmPopup(
        message: String,
        cancelable: Boolean = false,
        @StringRes positiveStrRes: Int,
        positiveAction: ((AppConfirmDF) -> Unit)? = null,
        @StringRes negativeStrRes: Int? = null,
        negativeAction: ((AppConfirmDF) -> Unit)? = null,
        dismissAction: ((Unit) -> Unit)? = null
    ) {
        val df = AppConfirmDF.newInstance(
            message,
            cancelable,
            positiveStrRes,
            negativeStrRes,
            dismissAction
        )
        // A true emission runs positiveAction and a false one runs negativeAction, each receiving
        // the dialog instance; a null action is skipped.
        df.clickEventSubject.subscribe {
            if (it)
                positiveAction?.invoke(df)
            else
                negativeAction?.invoke(df)
        }
        df.show(supportFragmentManager, "AppConfirmDF")
    }
}
