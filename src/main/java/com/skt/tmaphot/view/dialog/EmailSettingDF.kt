/*
 * The dialog reuses the generic confirm layout, filling its message, labelling both buttons and
 * revealing the cancel button. Both buttons go through throttleClick, and each path ends with
 * dismissAllowingStateLoss, so dismissing does not throw after the host's state has been saved.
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
import com.skt.tmaphot.view.activity.MyEmailRegisterActivity

/**
 * Shown when the card application needs an e-mail address and none is registered: OK opens the
 * e-mail registration screen, cancel only closes.
 */
class EmailSettingDF : BaseDF() {

    override fun getWidthMarginDp(): Float = 36f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.df_app_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an attached context, no text or click handlers are set.
        val context = context ?: return

        view.findViewById<TextView>(R.id.content_tv).text = getString(R.string.email_unregistered)

        val okBtn = view.findViewById<Button>(R.id.ok_btn)
        okBtn.text = getString(R.string.ok)
        okBtn.throttleClick().subscribe {
            // The registration screen is started before the dialog closes, using the context
            // captured above for its intent.
            startActivity(MyEmailRegisterActivity.getIntent(context))
            dismissAllowingStateLoss()
        }

        val cancelBtn = view.findViewById<Button>(R.id.cancel_btn)
        // The shared layout's cancel button is made visible explicitly here.
        cancelBtn.visibility = View.VISIBLE
        cancelBtn.text = getString(R.string.cancel)
        cancelBtn.throttleClick().subscribe { dismissAllowingStateLoss() }
    }

    companion object {
        fun newInstance(): EmailSettingDF = EmailSettingDF()
    }
}
