/*
 * Envelope for a tumbler detail reply; being a plain class, it gets no generated equals, hashCode,
 * copy or toString.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

class TumblerDetailResponse(
    @SerializedName("status") val isStatus: Boolean,
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
    @SerializedName("result") val result: TumblerDetailResult
)
