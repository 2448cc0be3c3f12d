/*
 * Declares an empty navigator interface inheriting everything from BaseNavigator.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface PassPortPersonFragNavigator: BaseNavigator {
}
