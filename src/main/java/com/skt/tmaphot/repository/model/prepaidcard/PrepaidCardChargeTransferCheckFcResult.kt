/*
 * Gson payload for a transfer check: transfer and order identifiers, an extra identifier, a
 * status, a currency code, an amount and a deep link URL, all kept as strings, so numeric use
 * needs parsing.
 */
package com.skt.tmaphot.repository.model.prepaidcard

import com.google.gson.annotations.SerializedName

data class PrepaidCardChargeTransferCheckFcResult (
    @SerializedName("id")
    val id : String,
    @SerializedName("status")
    val status : String,
    @SerializedName("currency_code")
    val currencyCode : String,
    @SerializedName("amount")
    val amount : String,
    @SerializedName("order_id")
    val orderId : String,
    @SerializedName("extra_id")
    val extraId : String,
    @SerializedName("deep_link_url")
    val deepLinkUrl : String,
)
