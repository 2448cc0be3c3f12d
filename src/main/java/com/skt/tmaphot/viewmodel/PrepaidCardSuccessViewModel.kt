/*
 * Adds no fields or methods of its own; it only binds a repository to BaseViewModel typed for
 * PrepaidCardSuccessNavigator.
 */
package com.skt.tmaphot.viewmodel

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.PrepaidCardSuccessNavigator
import com.skt.tmaphot.repository.Repository

class PrepaidCardSuccessViewModel(private val repository: Repository) : BaseViewModel<PrepaidCardSuccessNavigator>() {

}
