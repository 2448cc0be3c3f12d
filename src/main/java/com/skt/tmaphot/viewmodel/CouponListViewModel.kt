/*
 * Connects the coupon list screen's navigator to the repository and adds no logic of its own.
 */
package com.skt.tmaphot.viewmodel

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.CouponListNavigator
import com.skt.tmaphot.repository.Repository

class CouponListViewModel(
    private val repository: Repository,
) : BaseViewModel<CouponListNavigator>() {

}
