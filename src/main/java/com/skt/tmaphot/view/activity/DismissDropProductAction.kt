/*
 * OK action for the drop_user_product message popup; dismisses, allowing state loss.
 */
package com.skt.tmaphot.view.activity

import com.skt.tmaphot.view.dialog.AppConfirmDF

object DismissDropProductAction: (AppConfirmDF) -> Unit {
    override fun invoke(d: AppConfirmDF) {
        d.dismissAllowingStateLoss()
    }
}
