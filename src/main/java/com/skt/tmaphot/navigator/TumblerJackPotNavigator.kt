/*
 * Declares an empty navigator interface whose contract is wholly BaseNavigator's.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface TumblerJackPotNavigator: BaseNavigator {
}
