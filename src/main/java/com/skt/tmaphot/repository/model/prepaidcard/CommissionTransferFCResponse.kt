/*
 * Wraps a commission transfer reply: a Boolean status flag, a numeric code, an optional message
 * and one nested CommissionTransferFCResult.
 */
package com.skt.tmaphot.repository.model.prepaidcard

import com.google.gson.annotations.SerializedName

data class CommissionTransferFCResponse(
    @SerializedName("status")
    val isStatus: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String?,
    @SerializedName("result")
    val result: CommissionTransferFCResult
)
