/*
 * Declares an empty navigator interface that inherits everything from BaseNavigator.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface VideoViewNavigator: BaseNavigator {
}
