/*
 * Set-mining result; amount arrives as a string, not a number, alongside currency_code and kind,
 * and it is Serializable like its parent.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TumblerSetMiningResult (
        @SerializedName("status")
    val isStatus: Boolean,

        @SerializedName("message")
    val message: String,

        @SerializedName("amount")
    val amount: String,

        @SerializedName("currency_code")
    val currencyCode: String,

        @SerializedName("kind")
    val kind: String

    ) : Serializable
