/*
 * Wraps a BankExchangeResult in the status, code and message envelope that the JSON reply carries
 * around it.
 */
package com.skt.tmaphot.repository.model.bank

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BankExchangeResultResponse(
        @SerializedName("status") val isStatus: Boolean,
        @SerializedName("code") val code: Int,
        @SerializedName("message") val message: String,
        @SerializedName("result") val result: BankExchangeResult
) : Serializable {

}
