/*
 * A shared, stateless function object that dismisses the given confirm popup with state loss
 * allowed, for use as a popup callback.
 */
package com.skt.tmaphot.view.activity

import com.skt.tmaphot.view.dialog.AppConfirmDF

internal class DismissConfirmAction : Function1<AppConfirmDF, Unit> {
    private fun dismiss(popup: AppConfirmDF) {
        popup.dismissAllowingStateLoss()
    }

    override fun invoke(popup: AppConfirmDF) {
        this.dismiss(popup)
    }
    companion object {
        val instance = DismissConfirmAction()
    }
}
