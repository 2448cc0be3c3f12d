/*
 * Single-button dialog fragment that shows a card fee: newInstance stores the amount, currency
 * code and cancel flag in the arguments Bundle, and onViewCreated formats them into the
 * card_fee_txt string on the df_card_fee layout. The OK button pushes true into clickEventSubject,
 * the only value it ever emits. The dismiss callback held on the instance runs after the base
 * onDismiss.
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

class CardFeeDF: BaseDF() {

    companion object {
        fun newInstance(
            feeAmount: String,
            currencyCode: String,
            cancelable: Boolean = false,
            dismissAction: ((Unit) -> Unit)? = null
        ): CardFeeDF {

            return CardFeeDF().apply {
                val args = Bundle()
                // Each CardFeeDF instance keeps its own dismiss callback.
                this.dismissAction = dismissAction
                args.run {
                    putString("feeAmount", feeAmount)
                    putString("currencyCode", currencyCode)
                    putBoolean("cancelable", cancelable)
                }
                arguments = args
            }
        }
    }

    private var dismissAction: ((Unit) -> Unit)? = null

    override fun getWidthMarginDp(): Float = 36f

    val clickEventSubject: PublishSubject<Boolean> = PublishSubject.create()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.df_card_fee, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction?.invoke(Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = context ?: return
        // Stops before binding when the context or arguments are missing, which leaves the fee
        // text unset.
        val args = arguments ?: return

        val cardFeeTv = view.findViewById<TextView>(R.id.card_fee_tv)
        val okBtn = view.findViewById<Button>(R.id.ok_btn)

        val feeAmount = args.getString("feeAmount")
        val currencyCode = args.getString("currencyCode")


        // feeAmount fills the first format argument and currencyCode the second, so the string
        // resource must expect them in that order.
        cardFeeTv.text = view.context.getString(R.string.card_fee_txt, feeAmount, currencyCode)

        okBtn.throttleClick().map { true }.subscribe(clickEventSubject)

        // Unless the caller passed true, back presses and outside touches leave the dialog open.
        val cancelable = args.getBoolean("cancelable", false)
        isCancelable = cancelable
    }
}
