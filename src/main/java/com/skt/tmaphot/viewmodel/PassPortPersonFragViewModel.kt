/*
 * Pairs the passport person fragment's navigator with the base view model and a repository, adding
 * no behaviour.
 */
package com.skt.tmaphot.viewmodel

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.PassPortPersonFragNavigator
import com.skt.tmaphot.repository.Repository

class PassPortPersonFragViewModel(
    private val repository: Repository
) : BaseViewModel<PassPortPersonFragNavigator>() {
}
