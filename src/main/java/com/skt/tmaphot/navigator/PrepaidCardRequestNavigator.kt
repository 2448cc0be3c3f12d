/*
 * Extends BaseNavigator with one abstract callback that every implementer must define, taking an
 * ErrorResponse that may be null.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator
import com.skt.tmaphot.repository.model.error.ErrorResponse

interface PrepaidCardRequestNavigator: BaseNavigator {
    fun registerApplyCardError(errorResponse: ErrorResponse?)
}
