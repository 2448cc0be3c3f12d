/*
 * Declares a navigator interface adding nothing to the BaseNavigator contract.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface TumblerMiningNavigator: BaseNavigator {
}
