/*
 * Dialog callback for the OK button of the successful-mining popup, which only dismisses it, even
 * after state is saved.
 */
package com.skt.tmaphot.view.activity

import com.skt.tmaphot.view.dialog.AppConfirmDF

internal object DismissOnSuccess : Function1<AppConfirmDF, Unit> {
    @JvmStatic
    fun dismissDialog(df: AppConfirmDF){
        df.dismissAllowingStateLoss ()
    }
    override fun invoke(p1: AppConfirmDF) {
        dismissDialog(p1)
    }
}
