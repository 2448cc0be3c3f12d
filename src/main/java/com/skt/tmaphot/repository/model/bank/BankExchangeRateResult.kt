/*
 * Carries the converted amount and the rates of an exchange-rate quote.
 */
package com.skt.tmaphot.repository.model.bank

import com.google.gson.annotations.SerializedName

/**
 * All three values stay Strings as received, so numeric use needs parsing.
 */
data class BankExchangeRateResult(
    @SerializedName("to_amount")
    val toAmount: String,
    @SerializedName("to_amount_per_rate")
    val toAmountPerRate: String,
    @SerializedName("to_commit_rate")
    val toCommitRate: String
)
