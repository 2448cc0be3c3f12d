/*
 * Declares a navigator interface that extends BaseNavigator and adds no members.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface ADWebViewNavigator: BaseNavigator {
}
