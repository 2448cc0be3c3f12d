/*
 * Gives a GuideChargeNavigator-typed base view model a repository; it defines no state or
 * requests.
 */
package com.skt.tmaphot.viewmodel

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.GuideChargeNavigator
import com.skt.tmaphot.repository.Repository

class GuideChargeViewModel(
    private val repository: Repository
): BaseViewModel<GuideChargeNavigator>() {
}
