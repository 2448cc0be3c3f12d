/*
 * Binds a PassPortFragNavigator to the base view model, storing a repository that no member uses.
 */
package com.skt.tmaphot.viewmodel

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.PassPortFragNavigator
import com.skt.tmaphot.repository.Repository

class PassPortFragViewModel(
    private val repository: Repository
) : BaseViewModel<PassPortFragNavigator>() {
}
