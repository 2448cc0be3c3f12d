/*
 * Ties the card address setting fragment's navigator to the base view model; it keeps a repository
 * but declares no members.
 */
package com.skt.tmaphot.viewmodel

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.PassPortCardAddressSettingFragNavigator
import com.skt.tmaphot.repository.Repository

class PassPortCardAddressSettingFragViewModel(
    private val repository: Repository
) : BaseViewModel<PassPortCardAddressSettingFragNavigator>() {
}
