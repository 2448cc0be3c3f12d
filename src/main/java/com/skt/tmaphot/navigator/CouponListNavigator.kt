/*
 * Declares a navigator interface with no members beyond those of BaseNavigator.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface CouponListNavigator: BaseNavigator {
}
