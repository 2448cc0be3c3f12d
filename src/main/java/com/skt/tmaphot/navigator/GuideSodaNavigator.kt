/*
 * Declares a bodiless navigator interface whose sole contract is BaseNavigator's.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface GuideSodaNavigator : BaseNavigator
