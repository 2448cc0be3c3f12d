/*
 * Wraps a card state-list reply with a status flag, a code and a message.
 */
package com.skt.tmaphot.repository.model.prepaidcard

import com.google.gson.annotations.SerializedName

/**
 * The payload property is named resultPrepaid but is still read from the result key.
 */
data class PrepaidCardStateListResponse(
    @SerializedName("status")
    val isStatus: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val resultPrepaid: PrepaidCardStateListResult
)
