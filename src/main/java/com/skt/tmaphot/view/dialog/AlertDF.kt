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
                // Held in the companion rather than the Bundle, so every AlertDF shares one
                // callback and each newInstance call replaces the previous one.
                Companion.dismissAction = dismissAction
                args.run {
                    putString("title", title)
                    putString("message", message)
                    putInt("positiveStrRes", positiveStrRes)
                    putBoolean("cancelable", cancelable)
                    // The key is written only for a non-null label; onViewCreated uses its
                    // presence to decide whether the cancel button is shown.
                    negativeStrRes?.also { putInt("negativeStrRes", it) }
                }
                arguments = args
            }
        }

        private var dismissAction: ((Unit) -> Unit)? = null
    }

    override fun getWidthMarginDp(): Float = 36f

    val clickEventSubject: PublishSubject<Boolean> = PublishSubject.create()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.df_alert, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Invokes whichever callback the latest newInstance call stored, not necessarily the one
        // passed for this dialog.
        dismissAction?.invoke(Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = context ?: return
        val args = arguments ?: return

        val titleTv = view.findViewById<TextView>(R.id.alert_title_tv)
        val messageTv = view.findViewById<TextView>(R.id.alert_message_tv)
        val okTv = view.findViewById<TextView>(R.id.alert_ok_tv)
        val cancelTv = view.findViewById<TextView>(R.id.alert_cancel_tv)


        val title = args.getString("title")
        val message = args.getString("message")
        // Falls back to R.string.ok if no positive label was stored in the arguments.
        val okStrRes = args.getInt("positiveStrRes", R.string.ok)


        // A null title hides the title view entirely instead of leaving an empty line.
        title?.also {
            titleTv.visibility = View.VISIBLE
            titleTv.text = it
        } ?: run {
            titleTv.visibility = View.GONE
        }

        messageTv.text = message

        okTv.text = getString(okStrRes)
        // Subscribers get true from the confirm button and false from the cancel button on the
        // same subject.
        okTv.throttleClick().map { true }.subscribe(clickEventSubject)

        if (args.containsKey("negativeStrRes")) {
            val cancelStrRes = args.getInt("negativeStrRes")
            cancelTv.visibility = View.VISIBLE
            cancelTv.text = getString(cancelStrRes)
            cancelTv.throttleClick().map { false }.subscribe(clickEventSubject)
        } else {
            cancelTv.visibility = View.GONE
        }

        val cancelable = args.getBoolean("cancelable", false)
        isCancelable = cancelable
    }
}
