/*
 * Dialog fragment that reports the result of a mining response. newInstance copies the currency
 * code and amount from the response's result, plus a cancelable flag, into the arguments bundle,
 * and onViewCreated reads them back to fill two text views. Close-button clicks arrive as true on
 * clickEventSubject for the caller to act on. On dismissal the companion's dismissAction runs if
 * it is set, and that one value is shared by every instance.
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
import com.skt.tmaphot.repository.model.mining.MiningResponse
import com.skt.tmaphot.util.rx.throttleClick
import io.reactivex.subjects.PublishSubject

class MiningSuccessDF : BaseDF() {

    val clickEventSubject: PublishSubject<Boolean> = PublishSubject.create()

    companion object {
        // Held in the companion rather than the instance, so every MiningSuccessDF sees the same
        // callback.
        private var dismissAction: ((Unit) -> Unit)? = null

        fun newInstance(cancelable: Boolean = false, arMiningResponse: MiningResponse): MiningSuccessDF {
            val df = MiningSuccessDF()
            val args = Bundle()
            dismissAction = dismissAction
            args.putBoolean("cancelable", cancelable)
            // A null result stores null under both keys, and the getString defaults in
            // onViewCreated then turn them into empty strings.
            args.putString("currencyCode", arMiningResponse.result?.currencyCode)
            args.putString("amount", arMiningResponse.result?.amount)
            df.arguments = args

            return df
        }

    }

    /**
     * Reports a 36 dp width margin to BaseDF.
     */
    override fun getWidthMarginDp(): Float
        = 36f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.df_mining_success, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction?.invoke(Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let { context ->
            arguments?.let { args ->

                val closeBtn: Button = view.findViewById(R.id.close_btn)
                val pointTv: TextView = view.findViewById(R.id.point_tv)
                val pointSubTv: TextView = view.findViewById(R.id.point_sub_tv)

                closeBtn.throttleClick()
                    .map { true }
                    .subscribe(clickEventSubject)

                // With amount "10" and currency code "ABC" this reads "+ 10 ABC". Missing values
                // leave only the plus sign and spaces.
                pointTv.text = "+ ${args.getString("amount", "")} ${args.getString("currencyCode", "")}"
                pointSubTv.text = "${args.getString("currencyCode", "")} 마이닝이 완료되었습니다."

                // Cancelability is applied here from the arguments and defaults to false when the
                // key is absent.
                isCancelable = args.getBoolean("cancelable", false)
            }
        }
    }

}
