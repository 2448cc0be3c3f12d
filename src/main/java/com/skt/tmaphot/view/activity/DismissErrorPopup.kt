/*
 * Holds one shared, stateless callback that dismisses the confirm dialog it receives, used when an
 * error popup is confirmed.
 */
package com.skt.tmaphot.view.activity

import com.skt.tmaphot.view.dialog.AppConfirmDF

internal class DismissErrorPopup private constructor() : (AppConfirmDF) -> Unit {
    companion object {
        val instance: DismissErrorPopup = DismissErrorPopup()
    }

    override fun invoke(p1: AppConfirmDF) {
        p1.dismissAllowingStateLoss()
    }
}
