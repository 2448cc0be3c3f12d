/*
 * Binds GuideUseShopNavigator to BaseViewModel and keeps a repository that no member here uses.
 */
package com.skt.tmaphot.viewmodel

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.GuideUseShopNavigator
import com.skt.tmaphot.repository.Repository

class GuideUseShopViewModel(
    private val repository: Repository
) : BaseViewModel<GuideUseShopNavigator>()
