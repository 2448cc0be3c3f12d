/*
 * Extends BaseNavigator with two dialog hooks that take a MiningResponse, and both hooks default
 * to doing nothing.
 */
package com.skt.tmaphot.navigator

import com.skt.tmaphot.base.BaseNavigator
import com.skt.tmaphot.repository.model.mining.MiningResponse

interface MapARCameraNavigator: BaseNavigator {
    fun showDappDialog(response: MiningResponse) {}

    fun showSodaDialog(response: MiningResponse) {}
}
