/*
 * Declares an empty navigator interface whose only contract comes from BaseNavigator.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface BitBerryConnectNavigator: BaseNavigator {
}
