/*
 * Stateless singleton function object that closes the given AppConfirmDF via
 * dismissAllowingStateLoss, used when a sold-out product's buy button is pressed.
 */
package com.skt.tmaphot.view.activity

import com.skt.tmaphot.view.dialog.AppConfirmDF

internal class SoldOutPopupDismiss private constructor() : (AppConfirmDF) -> Unit {
    companion object {
        private val INSTANCE = SoldOutPopupDismiss()

        fun getInstance() = INSTANCE
    }

    override fun invoke(adc: AppConfirmDF) {
        adc.dismissAllowingStateLoss()
    }
}
