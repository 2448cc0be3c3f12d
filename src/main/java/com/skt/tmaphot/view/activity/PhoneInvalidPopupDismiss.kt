/*
 * Stateless singleton function object that closes the given AppConfirmDF via
 * dismissAllowingStateLoss, used as the positive action when the phone check fails.
 */
package com.skt.tmaphot.view.activity

import com.skt.tmaphot.view.dialog.AppConfirmDF

internal class PhoneInvalidPopupDismiss private constructor() : (AppConfirmDF) -> Unit {
    companion object {
        private val INSTANCE = PhoneInvalidPopupDismiss()

        fun getInstance() = INSTANCE
    }

    override fun invoke(adc: AppConfirmDF) {
        adc.dismissAllowingStateLoss()
    }
}
