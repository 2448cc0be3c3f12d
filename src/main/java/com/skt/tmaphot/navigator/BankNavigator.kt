/*
 * Declares a bodiless navigator interface whose contract is wholly BaseNavigator's.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface BankNavigator: BaseNavigator
