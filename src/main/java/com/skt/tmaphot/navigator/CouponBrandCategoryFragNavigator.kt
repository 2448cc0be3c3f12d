/*
 * Declares a navigator interface extending BaseNavigator and declaring no extra members.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface CouponBrandCategoryFragNavigator: BaseNavigator {
}
