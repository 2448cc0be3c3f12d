/*
 * Declares a navigator interface with no members beyond BaseNavigator's.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface TumblerAddressSearchNavigator: BaseNavigator {
}
