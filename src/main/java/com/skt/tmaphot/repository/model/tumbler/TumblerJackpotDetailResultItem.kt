/*
 * One mining_list entry of TumblerJackpotDetailResult, which keeps key, amount, currency_code and
 * created_date as raw strings.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

class TumblerJackpotDetailResultItem(
    @SerializedName("key")
    val key: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("currency_code")
    val currencyCode: String,
    @SerializedName("created_date")
    val createdDate: String
)
