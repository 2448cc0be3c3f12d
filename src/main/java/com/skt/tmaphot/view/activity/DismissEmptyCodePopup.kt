/*
 * Holds one shared, stateless callback that dismisses the confirm dialog it receives, used when
 * the empty-code popup is confirmed.
 */
package com.skt.tmaphot.view.activity

import com.skt.tmaphot.view.dialog.AppConfirmDF

internal class DismissEmptyCodePopup private constructor() : (AppConfirmDF) -> Unit {
    companion object {
        val instance: DismissEmptyCodePopup = DismissEmptyCodePopup()
    }

    override fun invoke(p1: AppConfirmDF) {
        p1.dismissAllowingStateLoss()
    }
}
