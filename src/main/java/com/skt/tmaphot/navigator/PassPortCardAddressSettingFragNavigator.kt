/*
 * Declares an empty navigator interface whose only contract is BaseNavigator's.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface PassPortCardAddressSettingFragNavigator: BaseNavigator {
}
