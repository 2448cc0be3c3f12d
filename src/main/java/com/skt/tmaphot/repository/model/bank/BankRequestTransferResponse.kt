/*
 * Holds the parsed JSON reply of a bank transfer request. Gson fills the top-level fields and the
 * nested Result from the matching keys, and both classes' toString methods build a readable dump
 * for logging. Fields missing from the JSON keep their defaults: null, 0 for code and false for
 * the status flag.
 */
package com.skt.tmaphot.repository.model.bank

import com.google.gson.annotations.SerializedName

/**
 * Bank Transfer Response 를 처리하기 위한 클래스
 *
 */
class BankRequestTransferResponse {


    @SerializedName("result")
    var result: Result? = null

    @SerializedName("code")
    var code: Int = 0

    @SerializedName("message")
    var message: String? = null

    /**
     * The top-level "status" key is read here as a Boolean, while the same key inside Result is
     * read as a String.
     */
    @SerializedName("status")
    var isStatus: Boolean = false



    /**
     * Carries the transfer details; amount is kept as text, not as a number.
     */
    inner class Result {


        @SerializedName("amount")
        var amount: String? = null

        @SerializedName("wallet_id")
        var walletId: String? = null

        @SerializedName("deep_link_url")
        var deepLinkUrl: String? = null

        @SerializedName("transfer_request_id")
        var transferRequestId: String? = null

        @SerializedName("id")
        var id: String? = null

        @SerializedName("order_id")
        var orderId: String? = null

        @SerializedName("currency_code")
        var currencyCode: String? = null

        @SerializedName("status")
        var status: String? = null


        /**
         * 응답 값을 Text 형태로 출력하기 위한 함수
         *
         */
        override fun toString(): String {
            // Each value is wrapped in single quotes, and '\''.toString() turns the quote
            // character into a String; a null field prints as null, e.g. amount = 'null'.
            return "Result{" +
                    "amount = '" + amount + '\''.toString() +
                    ",wallet_id = '" + walletId + '\''.toString() +
                    ",deep_link_url = '" + deepLinkUrl + '\''.toString() +
                    ",transfer_request_id = '" + transferRequestId + '\''.toString() +
                    ",id = '" + id + '\''.toString() +
                    ",order_id = '" + orderId + '\''.toString() +
                    ",currency_code = '" + currencyCode + '\''.toString() +
                    ",status = '" + status + '\''.toString() +
                    "}"
        }
    }



    /**
     * Bank EXTransfer Response 를 출력하기 위한 함수
     *
     */
    override fun toString(): String {
        // result is embedded through Result.toString, so the quotes nest, e.g. result =
        // 'Result{amount = '1000',...}', and a null result prints as 'null'.
        return "BankEXTransferResponse{" +
                "result = '" + result + '\''.toString() +
                ",code = '" + code + '\''.toString() +
                ",message = '" + message + '\''.toString() +
                ",status = '" + isStatus + '\''.toString() +
                "}"
    }
}
