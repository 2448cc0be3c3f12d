/*
 * Declares a navigator interface that extends BaseNavigator and declares nothing more.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface MiningFragNavigator: BaseNavigator {
}
