/*
 * Declares a navigator interface that extends BaseNavigator and declares nothing else.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator

interface TermsAcceptNavigator: BaseNavigator {
}
