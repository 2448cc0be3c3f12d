/*
 * Gson fills this charge-transfer reply by JSON key: a status flag, a numeric code, a message and
 * a nested result object.
 */
package com.skt.tmaphot.repository.model.prepaidcard

import com.google.gson.annotations.SerializedName

data class PrepaidCardChargeTransferFcResponse(
    @SerializedName("status")
    val isStatus: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: PrepaidCardChargeTransferFcResult
)
