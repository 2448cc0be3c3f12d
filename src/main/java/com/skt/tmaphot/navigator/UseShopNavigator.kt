/*
 * Declares a bodiless navigator interface whose only contract is BaseNavigator's.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface UseShopNavigator: BaseNavigator
