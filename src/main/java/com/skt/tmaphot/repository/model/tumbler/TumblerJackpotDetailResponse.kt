/*
 * Envelope of status, code and message that carries a single TumblerJackpotDetailResult under the
 * result key.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

class TumblerJackpotDetailResponse(
    @SerializedName("status")
    val isStatus: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: TumblerJackpotDetailResult
)
