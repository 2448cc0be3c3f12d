/*
 * Declares an empty navigator interface whose sole contract comes from BaseNavigator.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface StoreCommonDetailNavigator: BaseNavigator {
}
