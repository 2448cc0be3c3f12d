/*
 * Binds LoginSuccessNavigator to BaseViewModel; the repository is only a constructor parameter and
 * is not stored.
 */
package com.skt.tmaphot.viewmodel

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.LoginSuccessNavigator
import com.skt.tmaphot.repository.Repository

class LoginSuccessViewModel(
        repository: Repository
) : BaseViewModel<LoginSuccessNavigator>()
