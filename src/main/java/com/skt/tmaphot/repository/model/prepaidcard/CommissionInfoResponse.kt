/*
 * Envelope for the commission info reply: a status flag, a code and a message around a
 * CommissionInfoResult, read from JSON.
 */
package com.skt.tmaphot.repository.model.prepaidcard

import com.google.gson.annotations.SerializedName

data class CommissionInfoResponse(
    @SerializedName("status")
    val isStatus: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: CommissionInfoResult
)
