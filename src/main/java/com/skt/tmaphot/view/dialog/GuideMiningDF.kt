/*
 * Shows a mining guide dialog with a close button and a "never see again" toggle. The toggle state
 * lives in the companion, so it carries over between instances, and callers read or preset it
 * through isNeverSeeAgain. Each toggle tap flips the state, swaps the check icon and emits the new
 * value on clickNeverSeeAgain, while close taps emit the current state on clickEventSubject. A
 * dismiss callback from newInstance is held in the companion and run from onDismiss.
 */
package com.skt.tmaphot.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseDF
import com.skt.tmaphot.util.rx.throttleClick
import io.reactivex.subjects.PublishSubject

class GuideMiningDF : BaseDF() {

    override fun getWidthMarginDp(): Float {
        return 36f
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.df_guide_mining, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context
        val arg = arguments

        val closeBtn = view.findViewById<Button>(R.id.close_btn)
        val neverSeeAgainLayout = view.findViewById<LinearLayout>(R.id.never_see_again_layout)
        val neverSeeAgainIv = view.findViewById<AppCompatImageView>(R.id.never_see_again_iv)

        // Without context or arguments, neither button gets a handler and isCancelable keeps its
        // current value.
        if (context == null) return
        if (arg == null) return

        closeBtn.throttleClick()
            .map {
                // Emits the flag rather than a constant true. For example, after one toggle tap
                // starting from false, close emits true, so the caller learns the user's choice.
                return@map neverSeeAgain
            }.subscribe(clickEventSubject)

        neverSeeAgainLayout.throttleClick()
            .map {
                // Flipping, redrawing and emitting happen in one step, so the shown icon and the
                // emitted value match the stored state.
                neverSeeAgain = !neverSeeAgain
                neverSeeAgainIv.setImageResource(if (neverSeeAgain) R.drawable.ic_check_select else R.drawable.ic_check_deselect)
                return@map neverSeeAgain
            }.subscribe(clickNeverSeeAgain)

        isCancelable = arg.getBoolean("cancelable", false)
    }

    val clickEventSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Emits after every toggle tap, so a caller can react before the dialog closes.
     */
    val clickNeverSeeAgain: PublishSubject<Boolean> = PublishSubject.create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction?.invoke(Unit)
    }

    companion object {
        // Shared by all instances; replaced on each newInstance call
        private var dismissAction: ((Unit) -> Unit)? = null
        /**
         * Starts false and is not reset by newInstance, so a new dialog begins from whatever state
         * the previous one left.
         */
        private var neverSeeAgain : Boolean = false

        /**
         * Passes straight through to neverSeeAgain, so setting it before the dialog is shown
         * changes what the first close tap emits.
         */
        var isNeverSeeAgain : Boolean
            set(value) {
                neverSeeAgain = value
            }
            get() = neverSeeAgain

        fun newInstance(
            cancelable: Boolean = false,
            dismissAction: ((Unit) -> Unit)? = null
        ): GuideMiningDF {
            val df = GuideMiningDF()
            val arg = Bundle()
            this@Companion.dismissAction = dismissAction
            arg.putBoolean("cancelable", cancelable)
            df.arguments = arg
            return df
        }
    }
}
