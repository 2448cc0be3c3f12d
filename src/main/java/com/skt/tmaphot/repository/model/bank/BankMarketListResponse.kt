/*
 * Envelope for a market list reply, with the same status, code and message fields, and the list
 * nested inside result.
 */
package com.skt.tmaphot.repository.model.bank

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BankMarketListResponse(
        @SerializedName("status") val isStatus: Boolean,
        @SerializedName("code") val code: Int,
        @SerializedName("message") val message: String,
        @SerializedName("result") val result: BankMarketListResult
): Serializable
