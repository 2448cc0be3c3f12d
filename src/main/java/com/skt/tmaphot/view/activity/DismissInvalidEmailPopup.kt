/*
 * Holds one shared, stateless callback that dismisses the confirm dialog it receives, used when
 * the invalid-email popup is confirmed.
 */
package com.skt.tmaphot.view.activity

import com.skt.tmaphot.view.dialog.AppConfirmDF

internal class DismissInvalidEmailPopup private constructor() : (AppConfirmDF) -> Unit {
    companion object {
        val instance: DismissInvalidEmailPopup = DismissInvalidEmailPopup()
    }

    override fun invoke(p1: AppConfirmDF) {
        p1.dismissAllowingStateLoss()
    }
}
