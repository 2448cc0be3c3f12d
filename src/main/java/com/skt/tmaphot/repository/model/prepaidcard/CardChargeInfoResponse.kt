/*
 * Envelope for the card charge info reply: a status flag, a code and a message around a
 * CardChargeInfoResult, named by JSON keys.
 */
package com.skt.tmaphot.repository.model.prepaidcard

import com.google.gson.annotations.SerializedName

data class CardChargeInfoResponse(
    @SerializedName("status")
    val isStatus: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: CardChargeInfoResult
)
