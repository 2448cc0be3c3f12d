/*
 * Body of the transfer check reply: identifiers, status, amount with currency and a deep_link_url
 * string. Every field is a String, and only extraId uses a camel-case JSON key.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TumblerCheckProductTransferFCResult(
    @SerializedName("id") val id: String,
    @SerializedName("status") val status: String,
    @SerializedName("currency_code") val currencyCode: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("order_id") val orderId: String,
    @SerializedName("extraId") val extraId: String,
    @SerializedName("deep_link_url") val deepLinkUrl: String
) : Serializable
