/*
 * Stateless singleton function object that closes the given AppConfirmDF via
 * dismissAllowingStateLoss, used as the positive action when the name check fails.
 */
package com.skt.tmaphot.view.activity

import com.skt.tmaphot.view.dialog.AppConfirmDF

internal class NameOrPhoneInvalidPopupDismiss private constructor() : (AppConfirmDF) -> Unit {
    companion object {
        private val INSTANCE = NameOrPhoneInvalidPopupDismiss()

        fun getInstance() = INSTANCE
    }

    override fun invoke(adc: AppConfirmDF) {
        adc.dismissAllowingStateLoss()
    }
}
