/*
 * Describes one entry of the market list, repeating many BankExchangeResult keys and adding order,
 * usage and refund data, all kept as Strings.
 */
package com.skt.tmaphot.repository.model.bank

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A plain class, not a data class, so two items compare by identity and toString shows no field
 * values, unlike the other models here.
 */
class BankMarketListResultItem(
        @SerializedName("exchange_name") val exchangeName: String,
        @SerializedName("from_currency_code") val fromCurrencyCode: String,
        @SerializedName("from_price_krw_total") val fromPriceKrwTotal: String,
        @SerializedName("to_amount") val toAmount: String,
        @SerializedName("to_amount_before_rate") val toAmountBeforeRate: String,
        @SerializedName("from_amount") val fromAmount: String,
        @SerializedName("to_currency_code") val toCurrencyCode: String,
        @SerializedName("from_price_krw") val fromPriceKrw: String,
        @SerializedName("to_price_krw") val toPriceKrw: String,
        @SerializedName("to_commit_rate") val toCommitRate: String,
        @SerializedName("order_id") val orderId: String,
        @SerializedName("use_flag") val useFlag: String,
        @SerializedName("is_refund") val isRefund: String,
        @SerializedName("refund_message") val refundMessage: String
) : Serializable
