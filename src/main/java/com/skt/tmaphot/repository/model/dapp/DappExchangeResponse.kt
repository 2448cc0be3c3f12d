/*
 * Gson maps a dapp exchange reply onto mutable fields with defaults, so keys absent from the JSON
 * leave false, zero or null.
 */
package com.skt.tmaphot.repository.model.dapp

import com.google.gson.annotations.SerializedName

class DappExchangeResponse {
    @SerializedName("status")
    var isStatus: Boolean = false

    @SerializedName("code")
    var code = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("result")
    var result: Result? = null

    inner class Result {
        @SerializedName("uid")
        var uid: String? = null

        /**
         * Amount stays a string as sent; any numeric parsing is up to the caller.
         */
        @SerializedName("amount")
        var amount: String? = null

        @SerializedName("currency_code")
        var currencyCode: String? = null

        @SerializedName("toAddress")
        var toAddress: String? = null

        @SerializedName("message")
        var message: String? = null
    }
}
