/*
 * Declares an empty navigator interface inheriting its only contract from BaseNavigator.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface FranchiseNavigator: BaseNavigator{
}
