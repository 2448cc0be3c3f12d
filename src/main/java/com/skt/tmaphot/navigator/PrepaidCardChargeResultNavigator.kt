/*
 * Declares a navigator interface that adds nothing beyond the BaseNavigator contract.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface PrepaidCardChargeResultNavigator: BaseNavigator {
}
