/*
 * Holds a Gson-parsed exchange-order reply: JSON "status" fills isStatus, alongside code, message
 * and the nested result.
 */
package com.skt.tmaphot.repository.model.bank

import com.google.gson.annotations.SerializedName

data class BankExchangeOrderResponse(
    @SerializedName("status")
    val isStatus: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: BankExchangeOrderResult,
)
