/*
 * Gson model for one entry in the charge list; every field is kept as a string except showBtn,
 * which arrives as an integer flag.
 */
package com.skt.tmaphot.repository.model.prepaidcard

import com.google.gson.annotations.SerializedName

data class PrepaidCardChargeListResultItem(
    @SerializedName("created_time") val createdTime : String,
    @SerializedName("amount") val amount : String,
    @SerializedName("price_krw") val priceKrw : String,
    @SerializedName("factor") val factor : String,
    @SerializedName("show_btn") val showBtn : Int,
    @SerializedName("reason") val reason : String,
)
