/*
 * Declares a navigator interface whose only contract comes from BaseNavigator.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface MainMapFragNavigator: BaseNavigator {
}
