/*
 * Holds what Gson reads from a commission transfer check reply, with each JSON key mapped to one
 * property by its SerializedName.
 */
package com.skt.tmaphot.repository.model.prepaidcard

import com.google.gson.annotations.SerializedName

/**
 * Amount stays a string, so callers must parse it before doing any arithmetic with it.
 */
data class CommissionTransferCheckFCResult(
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
    val deepLinkUrl: String
)
