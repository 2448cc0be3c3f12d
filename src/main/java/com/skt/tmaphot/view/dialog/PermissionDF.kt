/*
 * Dialog fragment inflated from df_permission whose OK button clicks arrive as true on
 * clickEventSubject, so the caller decides what to do next. newInstance puts the cancelable flag
 * in the arguments and stores the dismiss callback in the companion. onDismiss runs that callback,
 * and onViewCreated applies the cancelable flag.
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

class PermissionDF : BaseDF() {

    val clickEventSubject: PublishSubject<Boolean> = PublishSubject.create()

    companion object {
        // Kept in the companion, so the callback from the latest newInstance call is the one run
        // when any instance is dismissed, and passing null clears it.
        private var dismissAction: ((Unit) -> Unit)? = null

        fun newInstance(cancelable: Boolean = false, dismissAction: ((Unit) -> Unit)? = null): PermissionDF {
            val df = PermissionDF()
            val args = Bundle()
            // Assigns the companion property, not the parameter, which the parameter of the same
            // name would otherwise shadow.
            this.dismissAction = dismissAction
            args.putBoolean("cancelable", cancelable)
            df.arguments = args

            return df
        }

    }

    override fun getWidthMarginDp(): Float
        = 36f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.df_permission, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction?.invoke(Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let { context ->
            arguments?.let { args ->

                val cardFeeTv: TextView = view.findViewById(R.id.card_fee_tv)
                val okBtn: Button = view.findViewById(R.id.ok_btn)
                okBtn.throttleClick()
                    .map { true }
                    .subscribe(clickEventSubject)

                // Read after the view exists and defaults to false when the argument is missing.
                isCancelable = args.getBoolean("cancelable", false)
            }
        }
    }

}
