/*
 * Confirmation dialog fragment with no title: newInstance stores the message, button labels and
 * cancel flag in the arguments Bundle, and onViewCreated reads them back into the df_app_confirm
 * layout. Taps on the OK and cancel buttons are pushed into clickEventSubject as true and false.
 * The dismiss callback stored on the instance runs after the base onDismiss.
 */
package com.skt.tmaphot.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseDF
import com.skt.tmaphot.util.rx.throttleClick
import io.reactivex.subjects.PublishSubject

class AppConfirmDF : BaseDF() {

    companion object {
        fun newInstance(
            message: String,
            cancelable: Boolean = false,
            @StringRes positiveStrRes: Int,
            @StringRes negativeStrRes: Int? = null,
            dismissAction: ((Unit) -> Unit)? = null
        ): AppConfirmDF {

            return AppConfirmDF().apply {
                val args = Bundle()
                // Kept on this instance only, so each dialog runs its own callback.
                this.dismissAction = dismissAction
                args.run {
                    putString("message", message)
                    putInt("positiveStrRes", positiveStrRes)
                    putBoolean("cancelable", cancelable)
                    negativeStrRes?.also { putInt("negativeStrRes", it) }
                }
                arguments = args
            }
        }
    }

    override fun getWidthMarginDp(): Float = 36f

    /**
     * Callers subscribe here to learn the choice: true comes from ok_btn and false from
     * cancel_btn.
     */
    val clickEventSubject: PublishSubject<Boolean> = PublishSubject.create()

    private var dismissAction: ((Unit) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.df_app_confirm, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs the callback stored for this dialog instance.
        dismissAction?.invoke(Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns before binding anything if the fragment has no context or was created without
        // arguments.
        val context = context ?: return
        val args = arguments ?: return

        val contentTv = view.findViewById<TextView>(R.id.content_tv)
        val okBtn = view.findViewById<Button>(R.id.ok_btn)
        val cancelBtn = view.findViewById<Button>(R.id.cancel_btn)


        val message = args.getString("message")
        // Falls back to R.string.ok only when the arguments lack the key, and newInstance always
        // writes it.
        val okStrRes = args.getInt("positiveStrRes", R.string.ok)


        contentTv.text = message

        okBtn.text = getString(okStrRes)
        okBtn.throttleClick().map { true }.subscribe(clickEventSubject)

        // The key exists only when newInstance received a negative label. Otherwise the cancel
        // button is hidden and can never emit false.
        if (args.containsKey("negativeStrRes")) {
            val cancelStrRes = args.getInt("negativeStrRes")
            cancelBtn.visibility = View.VISIBLE
            cancelBtn.text = getString(cancelStrRes)
            cancelBtn.throttleClick().map { false }.subscribe(clickEventSubject)
        } else {
            cancelBtn.visibility = View.GONE
        }

        // With the default false, the dialog is not dismissed by a back press or an outside touch.
        val cancelable = args.getBoolean("cancelable", false)
        isCancelable = cancelable
    }
}
