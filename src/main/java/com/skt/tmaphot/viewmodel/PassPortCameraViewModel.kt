/*
 * Binds a PassPortCameraNavigator to the base view model and keeps a repository, adding no
 * requests or state.
 */
package com.skt.tmaphot.viewmodel

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.PassPortCameraNavigator
import com.skt.tmaphot.repository.Repository

class PassPortCameraViewModel(
    private val repository: Repository
) : BaseViewModel<PassPortCameraNavigator>() {
}
