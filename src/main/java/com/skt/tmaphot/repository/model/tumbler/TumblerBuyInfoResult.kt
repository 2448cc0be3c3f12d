/*
 * Gson model for the nested result of the tumbler buy info reply.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

/**
 * Gson turns a JSON number such as buy_max 0 into the String "0".
 */
data class TumblerBuyInfoResult(
    @SerializedName("buy_max")
    val buyMax: String,
    @SerializedName("product_image")
    val productImage: String,
    @SerializedName("currency_code")
    val currencyCode: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("detail_text")
    val detailText: String,
    @SerializedName("detail_phone")
    val detailPhone: String,
    @SerializedName("is_sold_out")
    val isSoldOut: Boolean,
    @SerializedName("sold_out_text")
    val soldOutText: String
)
