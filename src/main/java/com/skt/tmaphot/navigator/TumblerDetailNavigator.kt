/*
 * Declares a navigator interface that extends BaseNavigator without adding members.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface TumblerDetailNavigator: BaseNavigator {
}
