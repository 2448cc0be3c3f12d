/*
 * Wraps a single TumblerGetMiningResult in the same status, code and message envelope that the
 * other responses use.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

class TumblerGetMiningResponse(
    @SerializedName("status")
    val isStatus: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: TumblerGetMiningResult
)
