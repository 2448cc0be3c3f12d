/*
 * Declares an empty navigator interface whose implementers owe only BaseNavigator's members.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface PrepaidCardEnrollmentNavigator: BaseNavigator {
}
