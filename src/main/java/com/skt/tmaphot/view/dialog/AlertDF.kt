/*
 * Alert dialog fragment built through newInstance, which packs the title, message, button labels
 * and cancel flag into the arguments Bundle that onViewCreated later reads back to fill the
 * df_alert layout. Button taps reach callers through clickEventSubject, as true for the positive
 * button and false for the negative one. The optional dismiss callback runs from onDismiss. Create
 * it through newInstance, since onViewCreated stops early when there are no arguments.
 */
package com.skt.tmaphot.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseDF
import com.skt.tmaphot.util.rx.throttleClick
import io.reactivex.subjects.PublishSubject

class AlertDF: BaseDF() {

    companion object {
        fun newInstance(
                title: String? = null,
                message: String,
                cancelable: Boolean = false,
                @StringRes positiveStrRes: Int,
                @StringRes negativeStrRes: Int? = null,
                dismissAction: ((Unit) -> Unit)? = null
        ): AlertDF {

            return AlertDF().apply {
                val args = Bundle()
                // Held on this instance rather than the Bundle, so each AlertDF keeps its own
                // callback.
                onDismissAction = dismissAction
                args.run {
                    putString("title", title)
                    putString("message", message)
                    putInt("positiveStrRes", positiveStrRes)
                    putBoolean("cancelable", cancelable)
                    // The key is written only when a negative label is given, and onViewCreated
                    // checks whether it is present to decide whether to show the cancel button.
                    negativeStrRes?.also { putInt("negativeStrRes", it) }
                }
                arguments = args
            }
        }
    }

    override fun getWidthMarginDp(): Float = 36f

    private var onDismissAction: ((Unit) -> Unit)? = null

    /**
     * Emits true for OK taps and false for cancel taps, and nothing when the dialog is dismissed
     * any other way.
     */
    val clickEventSubject: PublishSubject<Boolean> = PublishSubject.create()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.df_alert, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Invokes the callback passed for this dialog.
        onDismissAction?.invoke(Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a context or arguments, setup stops and the inflated views keep their layout
        // defaults.
        val context = context ?: return
        val args = arguments ?: return

        val titleTv = view.findViewById<TextView>(R.id.alert_title_tv)
        val messageTv = view.findViewById<TextView>(R.id.alert_message_tv)
        val okTv = view.findViewById<TextView>(R.id.alert_ok_tv)
        val cancelTv = view.findViewById<TextView>(R.id.alert_cancel_tv)


        val title = args.getString("title")
        val message = args.getString("message")
        // R.string.ok is used only if the key is missing, and newInstance always writes it.
        val okStrRes = args.getInt("positiveStrRes", R.string.ok)


        // A null title hides the title view instead of leaving an empty line.
        title?.also {
            titleTv.visibility = View.VISIBLE
            titleTv.text = it
        } ?: run {
            titleTv.visibility = View.GONE
        }

        messageTv.text = message

        okTv.text = getString(okStrRes)
        okTv.throttleClick().map { true }.subscribe(clickEventSubject)

        if (args.containsKey("negativeStrRes")) {
            val cancelStrRes = args.getInt("negativeStrRes")
            cancelTv.visibility = View.VISIBLE
            cancelTv.text = getString(cancelStrRes)
            cancelTv.throttleClick().map { false }.subscribe(clickEventSubject)
        } else {
            cancelTv.visibility = View.GONE
        }

        // The default is false, so back presses and outside touches do not dismiss the dialog
        // unless the caller asked for that.
        val cancelable = args.getBoolean("cancelable", false)
        isCancelable = cancelable
    }
}
