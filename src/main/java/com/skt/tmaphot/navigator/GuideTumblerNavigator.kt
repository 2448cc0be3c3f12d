/*
 * Declares a bodiless navigator interface extending BaseNavigator with nothing added.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface GuideTumblerNavigator : BaseNavigator
