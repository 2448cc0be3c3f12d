/*
 * Declares an empty navigator interface inheriting its whole contract from BaseNavigator.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface MapMiningNavigator: BaseNavigator {
}
