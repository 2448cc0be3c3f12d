/*
 * Declares an empty navigator interface extending BaseNavigator and declaring no members.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface LoginSuccessNavigator: BaseNavigator {
}
