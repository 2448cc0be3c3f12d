package com.skt.tmaphot.viewmodel

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.MyWalletConnectNavigator
import com.skt.tmaphot.repository.Repository

/**
 * Has no members; repository is a plain parameter and is not kept.
 */
class MyWalletConnectViewModel(
    repository: Repository
) : BaseViewModel<MyWalletConnectNavigator>() {

}
