/*
 * One purchase row as Gson reads it; quantity, amount and created_date stay raw strings, so
 * arithmetic or date handling must parse them first.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

data class TumblerBuyListResultItem(
    @SerializedName("item_name") val itemName: String,
    @SerializedName("quantity") val quantity: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("currency_code") val currencyCode: String,
    @SerializedName("created_date") val createdDate: String
)
