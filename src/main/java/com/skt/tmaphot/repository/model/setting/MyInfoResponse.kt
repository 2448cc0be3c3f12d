/*
 * Models the reply to a user info request: Gson maps result, code, message and status by their
 * SerializedName keys, and Result carries the user's email, phone number, name and the
 * data_encrypt flag. The outer toString nests Result's own toString, so one call prints every
 * field, including the personal values as received.
 */
package com.skt.tmaphot.repository.model.setting

import com.google.gson.annotations.SerializedName

class MyInfoResponse {
    @SerializedName("result")
    var result: Result? = null

    @SerializedName("code")
    var code: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var isStatus: Boolean = false

    override fun toString(): String {
        return "MyInfoResponse{" +
                "result = '" + result + '\''.toString() +
                ",code = '" + code + '\''.toString() +
                ",message = '" + message + '\''.toString() +
                ",status = '" + isStatus + '\''.toString() +
                "}"
    }

    /**
     * Because Result is inner, each instance holds a reference to an enclosing MyInfoResponse, so
     * code that creates one directly needs an outer instance.
     */
    inner class Result {
        @SerializedName("user_email")
        var userEmail: String? = null

        @SerializedName("user_phone_number")
        var userPhoneNumber: String? = null

        @SerializedName("data_encrypt")
        var isDataEncrypt: Boolean = false

        @SerializedName("user_name")
        var userName: String? = null

        override fun toString(): String {
            return "Result{" +
                    "user_email = '" + userEmail + '\''.toString() +
                    ",user_phone_number = '" + userPhoneNumber + '\''.toString() +
                    ",data_encrypt = '" + isDataEncrypt + '\''.toString() +
                    ",user_name = '" + userName + '\''.toString() +
                    "}"
        }
    }
}
