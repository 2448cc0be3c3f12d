/*
 * Declares a navigator interface with no members of its own beyond BaseNavigator.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface TumblerResultNavigator: BaseNavigator {
}
