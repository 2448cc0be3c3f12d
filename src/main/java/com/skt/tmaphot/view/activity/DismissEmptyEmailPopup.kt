/*
 * Holds one shared, stateless callback that dismisses the confirm dialog it receives, used when
 * the empty-email popup is confirmed.
 */
package com.skt.tmaphot.view.activity

import com.skt.tmaphot.view.dialog.AppConfirmDF

internal class DismissEmptyEmailPopup private constructor() : (AppConfirmDF) -> Unit {
    companion object {
        val instance: DismissEmptyEmailPopup = DismissEmptyEmailPopup()
    }

    override fun invoke(p1: AppConfirmDF) {
        p1.dismissAllowingStateLoss()
    }
}
