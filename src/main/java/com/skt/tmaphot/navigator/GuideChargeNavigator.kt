/*
 * Declares a bodiless navigator interface that only extends BaseNavigator.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface GuideChargeNavigator: BaseNavigator
