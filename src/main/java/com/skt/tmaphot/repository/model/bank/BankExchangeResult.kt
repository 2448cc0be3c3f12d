/*
 * Holds the outcome of one currency exchange parsed from JSON, with @SerializedName binding each
 * property to its wire key so the Kotlin names can differ from the keys. Every value, amounts and
 * prices included, stays a String, so any arithmetic needs parsing first.
 */
package com.skt.tmaphot.repository.model.bank

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BankExchangeResult(
        @SerializedName("amount") val amount: String,
        @SerializedName("txid") val txId: String,
        @SerializedName("currency_code") val currencyCode: String,
        @SerializedName("exchange_name") val exchangeName: String,
        @SerializedName("from_currency_code") val fromCurrencyCode: String,
        @SerializedName("from_price_krw") val fromPriceKrw: String,
        @SerializedName("from_price_krw_total") val fromPriceKrwTotal: String,
        @SerializedName("to_commit_rate") val toCommitRate: String,
        @SerializedName("to_price_krw") val toPriceKrw: String,
        @SerializedName("to_amount_before_rate") val toAmountBeforeRate: String
) : Serializable {
}
