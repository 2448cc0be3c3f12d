/*
 * Declares a navigator interface that extends BaseNavigator with no members added.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface PassPortFragNavigator: BaseNavigator {
}
