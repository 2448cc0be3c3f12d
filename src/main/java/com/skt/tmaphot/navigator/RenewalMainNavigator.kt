/*
 * Extends BaseNavigator with one abstract method that takes a non-null ErrorResponse and that
 * implementers must define.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator
import com.skt.tmaphot.repository.model.error.ErrorResponse

interface RenewalMainNavigator: BaseNavigator {

    fun showCardWalletErrorView(errorResponse: ErrorResponse)

}
