/*
 * Authentication reply whose result key Gson maps into resultPrepaid, a
 * PrepaidCardStateListResult, beside the status, code and message.
 */
package com.skt.tmaphot.repository.model.prepaidcard

import com.google.gson.annotations.SerializedName

data class PrepaidCardAuthResponse(
    @SerializedName("status")
    val isStatus: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val resultPrepaid: PrepaidCardStateListResult
)
