/*
 * Declares a view model holding a repository and a BankExchangeCompleteNavigator, with no members
 * of its own.
 */
package com.skt.tmaphot.viewmodel

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.BankExchangeCompleteNavigator
import com.skt.tmaphot.repository.Repository

class BankExchangeCompleteViewModel(private val repository: Repository) :
    BaseViewModel<BankExchangeCompleteNavigator>() {
}
