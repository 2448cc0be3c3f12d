/*
 * Holds one shared, stateless callback that dismisses the confirm dialog it receives, used when
 * the code-sent result popup is confirmed.
 */
package com.skt.tmaphot.view.activity

import com.skt.tmaphot.view.dialog.AppConfirmDF

internal class DismissRegisterResultPopup private constructor() : (AppConfirmDF) -> Unit {
    companion object {
        val instance: DismissRegisterResultPopup = DismissRegisterResultPopup()
    }

    override fun invoke(p1: AppConfirmDF) {
        p1.dismissAllowingStateLoss()
    }
}
