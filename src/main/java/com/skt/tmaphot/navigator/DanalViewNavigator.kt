/*
 * Declares a navigator interface extending BaseNavigator and adding no members.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface DanalViewNavigator : BaseNavigator {
}
