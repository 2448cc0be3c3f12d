/*
 * Declares an empty navigator interface that only extends BaseNavigator.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface TumblerMyListNavigator: BaseNavigator {
}
