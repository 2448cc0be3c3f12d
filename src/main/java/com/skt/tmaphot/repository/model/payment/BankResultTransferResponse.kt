/*
 * Holds a bank transfer result reply that Gson maps from JSON by each @SerializedName key. An
 * outer envelope with a status flag, a numeric code and a message wraps a nested Result with the
 * error details.
 */
package com.skt.tmaphot.repository.model.payment

import com.google.gson.annotations.SerializedName

class BankResultTransferResponse {
    inner class Result {
        @SerializedName("error_message")
        var errorMessage: String? = null

        @SerializedName("display_message")
        var displayMessage: String? = null

        @SerializedName("error_code")
        var errorCode = 0

        /**
         * This uses the same JSON key as the outer status, but here the value is text, not a
         * boolean.
         */
        @SerializedName("status")
        var status: String? = null

        override fun toString(): String {
            return ("Result{" +
                    "error_message = '" + errorMessage + '\'' +
                    ",display_message = '" + displayMessage + '\'' +
                    ",error_code = '" + errorCode + '\'' +
                    ",status = '" + status + '\'' +
                    "}")
        }
    }

    @SerializedName("result")
    var result: Result? = null

    @SerializedName("code")
    var code = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var isStatus = false

    /**
     * The printed label is SOTPaymentCheckResponse, not this class's name, so this reply shows up
     * under that text.
     */
    override fun toString(): String {
        return ("SOTPaymentCheckResponse{" +
                "result = '" + result + '\'' +
                ",code = '" + code + '\'' +
                ",message = '" + message + '\'' +
                ",status = '" + isStatus + '\'' +
                "}")
    }
}
