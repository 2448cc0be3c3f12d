/*
 * Charge-list reply: Gson fills the status flag, code and message, and nests the result object as
 * PrepaidCardChargeListResult.
 */
package com.skt.tmaphot.repository.model.prepaidcard

import com.google.gson.annotations.SerializedName

data class PrepaidCardChargeListResponse(
    @SerializedName("status")
    val isStatus: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: PrepaidCardChargeListResult
)
