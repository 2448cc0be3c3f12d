/*
 * One page of purchase history, where list is nullable, so a missing JSON array comes through as
 * null rather than empty.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

data class TumblerBuyListResult(
    @SerializedName("total") val total: String,
    @SerializedName("totalpage") val totalPage: Int,
    @SerializedName("list") val list: List<TumblerBuyListResultItem>?
)
