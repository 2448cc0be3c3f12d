/*
 * Converts an Rx error into an ErrorResponse and dispatches it. An HTTP error is parsed from its
 * error body. A timeout, an unknown host or a network error becomes code -2. Anything else, or an
 * empty or malformed body, becomes code -1. notifyError prefers a handler registered for the
 * resulting code and otherwise hands the response and the fallback callback to the navigator.
 */
package com.skt.tmaphot.util.rx

import android.accounts.NetworkErrorException
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.skt.tmaphot.base.BaseNavigator
import com.skt.tmaphot.repository.model.error.ErrorResponse
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * Throwable 을 ErrorResponse 로 변환
 */
private fun Throwable.toErrorResponse(): ErrorResponse {
    return when (this) {
        is HttpException -> {
            // string() reads the error body, and a missing response or body gives an empty string,
            // which takes the -1 branch below.
            val body = response()?.errorBody()?.string() ?: ""
            if (body.isEmpty()) {
                ErrorResponse(-1, false, "")
            } else {
                // Error 가 정의되지 ErrorResponse 의 형태에 맞지 않은 형태로 내려 올 경우 처리.
                try {
                    // A body that is valid JSON but has a different shape still parses, and its
                    // code comes from whatever field matches.
                    Gson().fromJson(body, ErrorResponse::class.java)
                } catch (e: JsonSyntaxException) {
                    ErrorResponse(-1, false, "")
                }
            }
        }
        is SocketTimeoutException, is UnknownHostException, is NetworkErrorException -> {
            // Network failures map to code -2.
            ErrorResponse(-2, false, "")
        }
        else -> {
            ErrorResponse(-1, false, "")
        }
    }
}

/**
 * ErrorResponse와 usecaseError를 처리한다.
 */
internal fun Throwable.notifyError(navigator: BaseNavigator?,
                                   usecaseError: HashMap<Int, (ErrorResponse) -> Unit>?,
                                   unknownError: ((ErrorResponse) -> Unit)?) {

    val errorResponse = this.toErrorResponse()
    this.printStackTrace()

    // Example: a parsed code of 401 with a 401 entry in the map calls only that handler and skips
    // the navigator. With no entry and a null navigator, only the stack trace is printed.
    val usecaseErrorHandler = usecaseError?.get(errorResponse.code)
    if (usecaseErrorHandler != null) {
        usecaseErrorHandler(errorResponse)
    } else {
        navigator?.handleError(errorResponse, unknownError)
    }
}
