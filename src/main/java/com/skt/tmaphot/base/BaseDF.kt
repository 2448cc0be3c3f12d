/*
 * Base dialog fragment that, on each resume, sizes its window to the screen width minus a margin
 * on each side, wraps the height, clears the window background and applies a dim amount;
 * subclasses can override both the margin and the dim amount.
 */
package com.skt.tmaphot.base

import android.text.TextUtils
import android.util.TypedValue
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.skt.tmaphot.R

open class BaseDF : AppCompatDialogFragment() {
    open fun getWidthMarginDp(): Float = 16f

    open val dimAmount: Float
        get() = 0.35f

    override fun onResume() {
        context?.let {
            // Example: on a 1080 px screen at density 3, the 16 dp margin becomes 48 px, so the
            // dialog is 1080 - 96 = 984 px wide.
            val widthMarginPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getWidthMarginDp(), it.resources.displayMetrics)
            val displayWidth = it.resources.displayMetrics.widthPixels
            val displayWidthWithPadding = displayWidth - 2 * widthMarginPx.toInt()

            // Without a context, none of this runs and the window keeps its default size.
            val params = dialog?.window?.attributes
            params?.width = displayWidthWithPadding
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog?.window?.attributes = params

            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog?.window?.setDimAmount(dimAmount)
        }
        super.onResume()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().run {
            add(this@BaseDF, tag)
            commitAllowingStateLoss()
        }
    }

    fun showToastMessage(message: String?) {
        Toast.makeText(
            context,
            if (TextUtils.isEmpty(message)) getString(R.string.message_for_common_error_toast) else message,
            Toast.LENGTH_LONG
        ).show()
    }

}
