/*
 * Shows a dialog that displays an email address passed in arguments, with one OK button whose taps
 * are emitted as true on clickEventSubject. A dismiss callback given to newInstance is stored in
 * the companion and invoked from onDismiss. So it runs however the dialog closes, including by
 * back press when the dialog is cancelable.
 */
package com.skt.tmaphot.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseDF
import com.skt.tmaphot.util.rx.throttleClick
import io.reactivex.subjects.PublishSubject

class EmailOkDF : BaseDF() {

    override fun getWidthMarginDp(): Float {
        return 36f
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.df_email_ok, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context
        val arg = arguments

        val emailTv = view.findViewById<TextView>(R.id.email_tv)

        val okBtn = view.findViewById<Button>(R.id.ok_btn)

        // With no context or arguments, the email is not shown, OK gets no handler and
        // isCancelable keeps its current value.
        if (context == null) return
        if (arg == null) return

        val email = arg.getString("email")
        emailTv.text = email

        okBtn.throttleClick()
            .map {
                return@map true
            }.subscribe(clickEventSubject)

        isCancelable = arg.getBoolean("cancelable", false)
    }

    /**
     * This is initialised at construction, so it already exists when onViewCreated subscribes the
     * OK button to it, even though it is declared further down.
     */
    val clickEventSubject: PublishSubject<Boolean> = PublishSubject.create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reads the companion value at dismiss time, so it runs whichever callback the latest
        // newInstance call stored, or nothing if that call passed null.
        dismissAction?.invoke(Unit)
    }

    companion object {
        // Shared by all instances; replaced on each newInstance call
        private var dismissAction: ((Unit) -> Unit)? = null

        fun newInstance(
            email: String,
            cancelable: Boolean = false,
            dismissAction: ((Unit) -> Unit)? = null
        ): EmailOkDF {
            val df = EmailOkDF()
            val arg = Bundle()
            // The qualifier is needed because the parameter shadows the companion property of the
            // same name.
            this@Companion.dismissAction = dismissAction
            arg.putString("email", email)
            arg.putBoolean("cancelable", cancelable)
            df.arguments = arg
            return df
        }
    }
}
