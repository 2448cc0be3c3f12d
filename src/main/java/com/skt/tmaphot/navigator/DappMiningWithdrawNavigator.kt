/*
 * Declares an empty navigator interface whose contract is entirely BaseNavigator's.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface DappMiningWithdrawNavigator: BaseNavigator {
}
