/*
 * Holds a currency-exchange order result that Gson fills from JSON, mapping each snake_case key to
 * a camelCase property through its @SerializedName annotation.
 */
package com.skt.tmaphot.repository.model.bank

import com.google.gson.annotations.SerializedName

/**
 * Every amount, price and rate is kept as a String and needs parsing before any arithmetic, except
 * commissionRate, which Gson reads as a Double; isRefund and useFlag are also Strings rather than
 * booleans, so callers compare text.
 */
data class BankExchangeOrderResult(
    @SerializedName("exchange_code")
    val exchangeCode: String,
    @SerializedName("exchange_name")
    val exchangeName: String,
    @SerializedName("from_currency_code")
    val fromCurrencyCode: String,
    @SerializedName("from_amount")
    val fromAmount: String,
    @SerializedName("from_price_krw")
    val fromPriceKrw: String,
    @SerializedName("from_price_krw_total")
    val fromPriceKrwTotal: String,
    @SerializedName("to_currency_code")
    val toCurrencyCode: String,
    @SerializedName("to_price_krw")
    val toPriceKrw: String,
    @SerializedName("to_amount")
    val toAmount: String,
    @SerializedName("to_commit_rate")
    val toCommitRate: String,
    @SerializedName("to_amount_before_rate")
    val toAmountBeforeRate: String,
    @SerializedName("commission_rate")
    val commissionRate: Double,
    @SerializedName("is_refund")
    val isRefund: String,
    @SerializedName("refund_message")
    val refundMessage: String,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("use_flag")
    val useFlag: String
)
