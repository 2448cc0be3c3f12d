/*
 * Purchase reply carrying only status, code and message, with no result body to read.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

data class TumblerBuyResponse(
    @SerializedName("status") val isStatus: Boolean,
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String
)
