/*
 * Declares an empty navigator interface that inherits its whole contract from BaseNavigator.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface CouponDetailNavigator: BaseNavigator {
}
