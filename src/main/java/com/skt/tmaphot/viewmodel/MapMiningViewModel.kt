/*
 * A BaseViewModel over the plain BaseNavigator that only stores its Repository.
 */
package com.skt.tmaphot.viewmodel

import com.skt.tmaphot.base.BaseNavigator
import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.repository.Repository

class MapMiningViewModel(private val repository: Repository) :
    BaseViewModel<BaseNavigator>()
