/*
 * Transfer result with nine string fields, including amount, so any numeric use needs parsing by
 * the caller. All are non-null in Kotlin, yet Gson fills them by reflection, so a missing key can
 * still leave one null.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TumblerTransferFcResult(
        @SerializedName("id")
        val id: String,

        @SerializedName("status")
        val status: String,

        @SerializedName("currency_code")
        val currencyCode: String,

        @SerializedName("amount")
        val amount: String,

        @SerializedName("order_id")
        val orderId: String,

        @SerializedName("extra_id")
        val extraId: String,

        @SerializedName("deep_link_url")
        val deepLinkUrl: String,

        @SerializedName("wallet_id")
        val walletId: String,

        @SerializedName("transfer_request_id")
        val transferRequestId: String

) : Serializable
