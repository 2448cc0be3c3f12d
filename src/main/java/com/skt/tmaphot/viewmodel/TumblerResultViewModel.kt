/*
 * Holds a Repository on a base view model typed to TumblerResultNavigator, declaring no members of
 * its own.
 */
package com.skt.tmaphot.viewmodel

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.TumblerResultNavigator
import com.skt.tmaphot.repository.Repository

class TumblerResultViewModel constructor(
    private val repository: Repository
) : BaseViewModel<TumblerResultNavigator>() {



}
