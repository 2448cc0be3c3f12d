/*
 * Declares the UI callbacks a navigator offers: error handling with an optional fallback callback,
 * plus error and loading view toggles.
 */
package com.skt.tmaphot.base

import com.skt.tmaphot.repository.model.error.ErrorResponse

interface BaseNavigator {
    fun handleError(errorResponse: ErrorResponse, unknownErrorCallback: ((ErrorResponse) -> Unit)? = null)
    fun showErrorView(errorResponse: ErrorResponse?)
    fun hideErrorView()
    fun showLoadingView()
    fun hideLoadingView()
}
