/*
 * A view model bound to TumblerAddressSearchNavigator that keeps the repository but adds no
 * members.
 */
package com.skt.tmaphot.viewmodel

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.TumblerAddressSearchNavigator
import com.skt.tmaphot.repository.Repository

class TumblerAddressSearchViewModel(private val repository: Repository) :
    BaseViewModel<TumblerAddressSearchNavigator>()
