/*
 * OK action of the wallet download notice; dismisses, allowing state loss.
 */
package com.skt.tmaphot.view.activity

import com.skt.tmaphot.view.dialog.AppConfirmDF

object DismissDappDownloadAction: (AppConfirmDF) -> Unit {
    override fun invoke(d: AppConfirmDF) {
        d.dismissAllowingStateLoss() }
}
