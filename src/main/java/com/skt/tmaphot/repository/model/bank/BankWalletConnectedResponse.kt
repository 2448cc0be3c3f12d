/*
 * Models the JSON reply describing a connected wallet. The outer class takes the common result,
 * code, message and status keys, and Result holds the linked user ids, connection status and
 * token. Gson maps fields by key, and toString prints the nested values in quotes.
 */
package com.skt.tmaphot.repository.model.bank

import com.google.gson.annotations.SerializedName

class BankWalletConnectedResponse {


    @SerializedName("result")
    var result: Result? = null

    @SerializedName("code")
    var code: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var isStatus: Boolean = false

    override fun toString(): String {
        return "BankWalletConnectedResponse{" +
                "result = '" + result + '\''.toString() +
                ",code = '" + code + '\''.toString() +
                ",message = '" + message + '\''.toString() +
                ",status = '" + isStatus + '\''.toString() +
                "}"
    }

    inner class Result {

        @SerializedName("third_party_uid")
        var thirdPartyUid: String? = null

        /**
         * Typed Any? so Gson stores whatever JSON type arrives, such as a string, a Double or
         * null; the same holds for token below.
         */
        @SerializedName("bitberry_user_id")
        var bitberryUserId: Any? = null

        @SerializedName("status")
        var status: String? = null

        @SerializedName("token")
        var token: Any? = null

        override fun toString(): String {
            // Null values print as null, e.g. token = 'null'.
            return "Result{" +
                    "third_party_uid = '" + thirdPartyUid + '\''.toString() +
                    ",bitberry_user_id = '" + bitberryUserId + '\''.toString() +
                    ",status = '" + status + '\''.toString() +
                    ",token = '" + token + '\''.toString() +
                    "}"
        }
    }
}
