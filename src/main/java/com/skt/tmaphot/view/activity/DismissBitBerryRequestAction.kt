/*
 * Cancel action of the withdrawal confirm popup; dismisses it, allowing state loss.
 */
package com.skt.tmaphot.view.activity

import com.skt.tmaphot.view.dialog.AppConfirmDF

object DismissBitBerryRequestAction: (AppConfirmDF) -> Unit {
    override fun invoke(d: AppConfirmDF) {
        d.dismissAllowingStateLoss()
    }
}
