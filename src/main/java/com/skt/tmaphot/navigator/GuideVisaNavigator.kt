/*
 * Declares a bodiless navigator interface that adds nothing to BaseNavigator.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface GuideVisaNavigator: BaseNavigator
