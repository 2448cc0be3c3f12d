/*
 * Declares an empty navigator interface, so its implementers owe only what BaseNavigator requires.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface BankTokenTransactionDetailNavigator: BaseNavigator {
}
