/*
 * Declares a navigator interface with no members beyond those in BaseNavigator.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface PrepaidCardChargeHistoryNavigator: BaseNavigator {
}
