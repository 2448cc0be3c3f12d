/*
 * Cancel action of the drawer's login-required popups; dismisses, allowing state loss.
 */
package com.skt.tmaphot.view.activity

import com.skt.tmaphot.view.dialog.AppConfirmDF

object DismissIdentityVerifyAction: (AppConfirmDF) -> Unit {
    override fun invoke(d: AppConfirmDF) {
        d.dismissAllowingStateLoss()
    }
}
