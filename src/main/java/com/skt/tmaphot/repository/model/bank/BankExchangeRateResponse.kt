/*
 * Wraps an exchange-rate reply parsed from JSON: a status flag, a code and a message around one
 * rate result.
 */
package com.skt.tmaphot.repository.model.bank

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON key "status" onto isStatus, and result carries the nested rate payload.
 */
data class BankExchangeRateResponse(
    @SerializedName("status")
    val isStatus: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: BankExchangeRateResult
)
