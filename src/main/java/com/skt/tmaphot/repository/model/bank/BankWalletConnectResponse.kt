/*
 * Models the JSON reply of a wallet connect call. Gson fills the common code, message and status
 * keys plus a Result holding the returned code, membership flag, deep link and expiry, and
 * toString prints the nested structure in quoted key = value form.
 */
package com.skt.tmaphot.repository.model.bank

import com.google.gson.annotations.SerializedName

class BankWalletConnectResponse {


    @SerializedName("result")
    var result: Result? = null

    @SerializedName("code")
    var code: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var isStatus: Boolean = false

    override fun toString(): String {
        return "BankWalletConnectResponse{" +
                "result = '" + result + '\''.toString() +
                ",code = '" + code + '\''.toString() +
                ",message = '" + message + '\''.toString() +
                ",status = '" + isStatus + '\''.toString() +
                "}"
    }

    inner class Result {

        /**
         * This inner "code" is read as a String, while the outer code is an Int.
         */
        @SerializedName("code")
        var code: String? = null

        /**
         * Defaults to false when "is_member" is absent.
         */
        @SerializedName("is_member")
        var isIsMember: Boolean = false

        @SerializedName("deep_link_url")
        var deepLinkUrl: String? = null

        /**
         * Kept as the raw string from the JSON; no date parsing happens here.
         */
        @SerializedName("expired_at")
        var expiredAt: String? = null

        override fun toString(): String {
            return "Result{" +
                    "code = '" + code + '\''.toString() +
                    ",is_member = '" + isIsMember + '\''.toString() +
                    ",deep_link_url = '" + deepLinkUrl + '\''.toString() +
                    ",expired_at = '" + expiredAt + '\''.toString() +
                    "}"
        }
    }
}
