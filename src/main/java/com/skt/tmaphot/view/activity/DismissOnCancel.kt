/*
 * Dialog callback that only dismisses the confirm popup, even after state is saved; onBackPressed
 * passes it as the cancel action.
 */
package com.skt.tmaphot.view.activity

import com.skt.tmaphot.view.dialog.AppConfirmDF

internal object DismissOnCancel : Function1<AppConfirmDF, Unit> {
    @JvmStatic
    fun dismissDialog(d: AppConfirmDF){
        d.dismissAllowingStateLoss()
    }
    override fun invoke(p1: AppConfirmDF) {
        dismissDialog(p1)
    }


}
