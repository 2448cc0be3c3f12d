/*
 * Carries the nested result object of a commission transfer reply, as Gson fills it.
 */
package com.skt.tmaphot.repository.model.prepaidcard

import com.google.gson.annotations.SerializedName

/**
 * Only deepLinkUrl is nullable, but Gson ignores Kotlin nullability, so an absent key still leaves
 * null in the other properties.
 */
data class CommissionTransferFCResult(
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
    val deepLinkUrl: String?,
    @SerializedName("wallet_id")
    val walletId: String,
    @SerializedName("transfer_request_id")
    val transferRequestId: String

)
