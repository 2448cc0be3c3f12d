/*
 * Declares a navigator interface extending BaseNavigator with no members of its own.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface BankSOTExchangeNavigator: BaseNavigator {
}
