/*
 * Declares an empty navigator interface; implementers need only satisfy BaseNavigator.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface CouponSOPListNavigator: BaseNavigator {
}
