/*
 * OK action for the day_max_mining popup; dismisses, allowing state loss.
 */
package com.skt.tmaphot.view.activity

import com.skt.tmaphot.view.dialog.AppConfirmDF

object DismissDayMiningAction: (AppConfirmDF) -> Unit {
    override fun invoke(d: AppConfirmDF) {
        d.dismissAllowingStateLoss()
    }
}
