/*
 * Same shape as the other guide view model, except that the repository is a public property here.
 */
package com.skt.tmaphot.viewmodel

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.GuideSodaNavigator
import com.skt.tmaphot.repository.Repository

class GuideSodaViewModel(
    val repository: Repository
) : BaseViewModel<GuideSodaNavigator>() {

}
