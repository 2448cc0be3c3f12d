package com.skt.tmaphot.repository.model.error

import com.google.gson.annotations.SerializedName

/**
 * Error body of a failed call, in the same status, code, message envelope as the responses.
 * Parsed by Gson from an HttpException body; message is replaced with local text for codes -1
 * and -2 before it reaches a screen.
 */
data class ErrorResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("status")
    val isStatus: Boolean,
    @SerializedName("message")
    var message: String
)
