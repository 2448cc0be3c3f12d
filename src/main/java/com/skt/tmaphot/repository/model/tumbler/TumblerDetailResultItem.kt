/*
 * One entry of the mining_list array inside TumblerDetailResult, keeping the amount as a string
 * next to its currency_code.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

class TumblerDetailResultItem(
    @SerializedName("no")
    val no: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("created_date")
    val createdDate: String,
    @SerializedName("currency_code")
    val currencyCode: String
)
