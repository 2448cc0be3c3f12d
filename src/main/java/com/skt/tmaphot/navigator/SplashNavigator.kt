/*
 * Declares a navigator interface that adds no members to BaseNavigator.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface SplashNavigator: BaseNavigator {
}
