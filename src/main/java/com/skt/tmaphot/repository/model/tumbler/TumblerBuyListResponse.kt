/*
 * Gson-mapped envelope for the purchase-list reply: status flag, numeric code, message and the
 * paged result body.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

data class TumblerBuyListResponse(
    @SerializedName("status") val isStatus: Boolean,
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
    @SerializedName("result") val result: TumblerBuyListResult
)
