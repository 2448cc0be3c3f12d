/*
 * Holds the result part of a charge-transfer reply, which Gson reads from its snake_case JSON
 * keys.
 */
package com.skt.tmaphot.repository.model.prepaidcard

import com.google.gson.annotations.SerializedName

/**
 * The amount is kept as the String it arrives as. Only orderId and transferRequestId are nullable,
 * so those two need null checks.
 */
data class PrepaidCardChargeTransferFcResult(
    @SerializedName("id")
    val id: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("currency_code")
    val currencyCode: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("order_id")
    val orderId: String?,
    @SerializedName("extra_id")
    val extraId: String,
    @SerializedName("deep_link_url")
    val deepLinkUrl: String,
    @SerializedName("wallet_id")
    val walletId: String,
    @SerializedName("transfer_request_id")
    val transferRequestId: String?
)
