/*
 * Stateless singleton function object that closes the given AppConfirmDF via
 * dismissAllowingStateLoss, used as the positive action of the missing-address popup.
 */
package com.skt.tmaphot.view.activity

import com.skt.tmaphot.view.dialog.AppConfirmDF

internal class AddressMissingPopupDismiss private constructor() : (AppConfirmDF) -> Unit {
    companion object {
        private val INSTANCE = AddressMissingPopupDismiss()

        fun getInstance() = INSTANCE
    }

    override fun invoke(adc: AppConfirmDF) {
        adc.dismissAllowingStateLoss()
    }
}
