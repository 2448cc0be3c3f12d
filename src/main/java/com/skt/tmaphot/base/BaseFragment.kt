/*
 * Base fragment that builds a per-fragment Dagger component on top of App's component, and whose
 * helpers forward transition and confirm-dialog requests to the host activity when it is a
 * BaseActivity and do nothing otherwise.
 */
package com.skt.tmaphot.base

import android.text.TextUtils
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.skt.tmaphot.App
import com.skt.tmaphot.R
import com.skt.tmaphot.di.component.DaggerFragmentComponent
import com.skt.tmaphot.di.component.FragmentComponent
import com.skt.tmaphot.di.module.FragmentModule
import com.skt.tmaphot.view.activity.MainActivity
import com.skt.tmaphot.view.dialog.AppConfirmDF

abstract class BaseFragment : Fragment() {
    abstract fun getLayoutRes(): Int
    abstract fun getBindingVariable(): Int
    abstract fun performDependencyInjection(buildComponent: FragmentComponent)

    /**
     * The fragment must be attached: with no context, the cast to App fails and throws.
     */
    fun getBuildComponent(): FragmentComponent =
        DaggerFragmentComponent.builder()
            .appComponent((context?.applicationContext as App).appComponent)
            .fragmentModule(FragmentModule(this))
            .build()

    fun fragmentChangedAnim() {
        val activity = activity
        if (activity is BaseActivity) {
            // Takes effect only right after a startActivity or finish on that activity.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }


    /**
     * Null when the fragment is detached or hosted by any other activity, so callers must handle
     * null.
     */
    val mainActivity: MainActivity? get() {
        if (activity is MainActivity) {
            return activity as MainActivity
        }
        return null
    }

    fun showToastMessage(message: String?) {
        Toast.makeText(
            context,
            if (TextUtils.isEmpty(message)) getString(R.string.message_for_common_error_toast) else message,
            Toast.LENGTH_LONG
        ).show()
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
        // Copied to a local so the smart cast to BaseActivity holds; the dialog therefore goes
        // into the activity's supportFragmentManager rather than this fragment's child manager.
        val activity = activity
        if (activity is BaseActivity)
            activity.showAppConfirmPopup(
                message,
                cancelable,
                positiveStrRes,
                positiveAction,
                negativeStrRes,
                negativeAction,
                dismissAction
            )
    }
}
