/*
 * Gson maps a dapp mining reply into three nested levels: the Result holds point limits and a Data
 * list, and each Data holds a Sisae list. Every field is a nullable or defaulted var, so missing
 * keys leave null or the default rather than failing.
 */
package com.skt.tmaphot.repository.model.dapp

import com.google.gson.annotations.SerializedName

class DappMiningResponse {
    @SerializedName("status")
    var isStatus: Boolean = false

    @SerializedName("code")
    var code = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("result")
    var result: Result? = null

    inner class Result {
        /**
         * Point values arrive as integers, unlike the string amounts further down; each is null
         * when its key is absent.
         */
        @SerializedName("maxPointKrw")
        var maxPointKrw: Int? = null

        @SerializedName("limitPointKrw")
        var limitPointKrw: Int? = null

        @SerializedName("limitCount")
        var limitCount: Int? = null

        /**
         * A missing or null data key leaves this null, not an empty list, so callers must check
         * before iterating.
         */
        @SerializedName("data")
        var data: List<Data>? = null

        inner class Data {
            @SerializedName("currency_code")
            var currencyCode: String? = null

            @SerializedName("amount")
            var amount: String? = null

            @SerializedName("image_url")
            var imageUrl: String? = null

            @SerializedName("sisae")
            var sisae: List<Sisae>? = null

            inner class Sisae {
                @SerializedName("exchange_code")
                var exchangeCode: String? = null

                @SerializedName("exchange_name")
                var exchangeName: String? = null

                /**
                 * Every amount, price and rate in Sisae is kept as a string exactly as sent, so no
                 * arithmetic happens here.
                 */
                @SerializedName("from_amount")
                var fromAmount: String? = null

                @SerializedName("from_currency_code")
                var fromCurrencyCode: String? = null

                @SerializedName("from_price_krw")
                var fromPriceKrw: String? = null

                @SerializedName("from_price_krw_total")
                var fromPriceKrwTotal: String? = null

                @SerializedName("to_amount")
                var toAmount: String? = null

                @SerializedName("to_amount_before_rate")
                var toAmountBeforeRate: String? = null

                @SerializedName("to_commit_rate")
                var toCommitRate: String? = null

                @SerializedName("to_currency_code")
                var toCurrencyCode: String? = null

                @SerializedName("to_price_krw")
                var toPriceKrw: String? = null
            }
        }
    }
}
