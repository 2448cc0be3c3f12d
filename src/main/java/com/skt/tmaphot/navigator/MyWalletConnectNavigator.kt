/*
 * Declares a navigator interface adding no members to the BaseNavigator contract.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface MyWalletConnectNavigator: BaseNavigator {
}
