/*
 * Shows a dialog stating a card fee. newInstance packs a fee amount and a currency code into the
 * argument bundle, and onViewCreated reads them back by the same keys to fill the text. OK taps
 * are forwarded as true to clickEventSubject for the caller to act on, while Cancel dismisses the
 * dialog directly.
 */
package com.skt.tmaphot.view.dialog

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

class CardFeeInfoDF : BaseDF() {

    /**
     * Emits true for each OK tap, and nothing here dismisses the dialog on OK, so a subscriber
     * decides what follows. A PublishSubject does not replay, so a subscriber attached after a tap
     * misses that tap.
     */
    val clickEventSubject: PublishSubject<Boolean> = PublishSubject.create()

    override fun getWidthMarginDp(): Float {
        return 36f
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.df_card_fee_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context
        val arg = arguments

        val cardFeeTv = view.findViewById<TextView>(R.id.card_fee_tv)

        val okBtn = view.findViewById<Button>(R.id.ok_btn)
        val cancelBtn = view.findViewById<Button>(R.id.cancel_btn)

        // If either is missing, no click handlers are attached, the fee text stays unfilled and
        // isCancelable keeps its current value.
        if (context == null) return
        if (arg == null) return

        val feeAmount = arg.getString("feeAmount")
        val currencyCode = arg.getString("currencyCode")

        // The amount is the first format argument and the currency code the second, so this order
        // decides which placeholder each one fills.
        cardFeeTv.text = view.context.getString(R.string.card_fee_txt,
            feeAmount, currencyCode)

        okBtn.throttleClick()
            .map {
                return@map true
            }.subscribe(clickEventSubject)

        cancelBtn.throttleClick()
            .subscribe {
                dismissAllowingStateLoss()
            }

        // Defaults to false, so a dialog built without a cancelable flag cannot be closed by back
        // press or an outside touch.
        isCancelable = arg.getBoolean("cancelable", false)
    }

    companion object {
        fun newInstance(
            feeAmount: String,
            currencyCode: String,
            cancelable: Boolean = false
        ): CardFeeInfoDF {
            // The values travel in arguments rather than fields, so they are still there when the
            // system recreates the fragment.
            val df = CardFeeInfoDF()
            val arg = Bundle()
            arg.putString("feeAmount", feeAmount)
            arg.putString("currencyCode", currencyCode)
            arg.putBoolean("cancelable", cancelable)
            df.arguments = arg
            return df
        }
    }
}
