/*
 * Serializable data class holding the key, amount and currency_code returned inside
 * TumblerMegaJackpotCheckResponse.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TumblerMegaJackpotCheckResult(
    @SerializedName("key")
    val key: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("currency_code")
    val currencyCode: String
) : Serializable
