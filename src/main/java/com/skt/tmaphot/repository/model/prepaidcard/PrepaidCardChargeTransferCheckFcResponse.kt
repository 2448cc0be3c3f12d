/*
 * Gson envelope for the transfer check call, with the same status, code and message shape as the
 * charge response around a PrepaidCardChargeTransferCheckFcResult.
 */
package com.skt.tmaphot.repository.model.prepaidcard

import com.google.gson.annotations.SerializedName

data class PrepaidCardChargeTransferCheckFcResponse (
    @SerializedName("status")
    val isStatus : Boolean,
    @SerializedName("code")
    val code : Int,
    @SerializedName("message")
    val message : String,
    @SerializedName("result")
    val result: PrepaidCardChargeTransferCheckFcResult
)
