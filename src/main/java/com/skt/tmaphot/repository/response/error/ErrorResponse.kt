/*
 * Models an error payload: numeric code, message, changeable display message and optional extra
 * string map.
 */
package com.skt.tmaphot.repository.response.error

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("error_code")
    val code: Int,
    @SerializedName("error_message")
    val errorMessage: String,
    @SerializedName("display_message")
    var displayMessage: String,
    val extra: Map<String, String>? = null
)
