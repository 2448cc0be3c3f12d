/*
 * Declares a navigator interface extending BaseNavigator with no own members.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface PrepaidCardHistoryNavigator: BaseNavigator {
}
