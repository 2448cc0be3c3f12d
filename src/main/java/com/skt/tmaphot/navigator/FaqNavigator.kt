/*
 * Declares a navigator interface that extends BaseNavigator without any members.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface FaqNavigator: BaseNavigator {
}
