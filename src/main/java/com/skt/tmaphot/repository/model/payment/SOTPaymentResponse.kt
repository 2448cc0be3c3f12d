/*
 * Holds the reply to an SOT payment request that Gson maps from JSON by each @SerializedName key.
 * The outer envelope carries a boolean status, a numeric code and a message. Its nested Result
 * carries the payment details: the amount and currency, the wallet, order and transfer
 * identifiers, and a deep link URL.
 */
package com.skt.tmaphot.repository.model.payment

import com.google.gson.annotations.SerializedName

class SOTPaymentResponse {
    inner class Result {
        /**
         * The amount is kept as text, so callers must parse it before doing any arithmetic.
         */
        @SerializedName("amount")
        var amount: String? = null

        @SerializedName("wallet_id")
        var walletId: String? = null

        @SerializedName("deep_link_url")
        var deepLinkUrl: String? = null

        @SerializedName("id")
        var id: String? = null

        @SerializedName("order_id")
        var orderId: String? = null

        @SerializedName("currency_code")
        var currencyCode: String? = null

        @SerializedName("status")
        var status: String? = null

        @SerializedName("transfer_request_id")
        var transferRequestId: String? = null

        @SerializedName("co_tid")
        var coTid: String? = null

        @SerializedName("no_req")
        var noReq: String? = null

        /**
         * Prints the fields up to transfer_request_id and leaves out co_tid and no_req, so those
         * two never appear in this text.
         */
        override fun toString(): String {
            return ("Result{" +
                    "amount = '" + amount + '\'' +
                    ",wallet_id = '" + walletId + '\'' +
                    ",deep_link_url = '" + deepLinkUrl + '\'' +
                    ",id = '" + id + '\'' +
                    ",order_id = '" + orderId + '\'' +
                    ",currency_code = '" + currencyCode + '\'' +
                    ",status = '" + status + '\'' +
                    ",transfer_request_id = '" + transferRequestId + '\'' +
                    "}")
        }
    }

    @SerializedName("result")
    var result: Result? = null

    /**
     * Reads as 0 when the key is missing from the JSON.
     */
    @SerializedName("code")
    var code = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var isStatus = false

    override fun toString(): String {
        return ("SOTPaymentResponse{" +
                "result = '" + result + '\'' +
                ",code = '" + code + '\'' +
                ",message = '" + message + '\'' +
                ",status = '" + isStatus + '\'' +
                "}")
    }
}
