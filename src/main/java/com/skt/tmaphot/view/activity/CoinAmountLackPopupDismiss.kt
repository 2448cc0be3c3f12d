/*
 * Stateless singleton function object that closes the given AppConfirmDF via
 * dismissAllowingStateLoss, used when the wallet balance does not exceed the price.
 */
package com.skt.tmaphot.view.activity

import com.skt.tmaphot.view.dialog.AppConfirmDF

internal class CoinAmountLackPopupDismiss private constructor() : (AppConfirmDF) -> Unit {
    companion object {
        private val INSTANCE = CoinAmountLackPopupDismiss()

        fun getInstance() = INSTANCE
    }

    override fun invoke(adc: AppConfirmDF) {
        adc.dismissAllowingStateLoss()
    }
}
