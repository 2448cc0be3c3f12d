/*
 * Holds one detail record that Gson builds from JSON, binding each property to the snake_case key
 * in its @SerializedName. Totals and counts arrive as strings, so callers must parse them before
 * doing any math.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

class TumblerDetailResult(
    @SerializedName("key")
    val key: String,
    @SerializedName("count")
    val count: String,
    @SerializedName("sop_total")
    val sopTotal: String,
    @SerializedName("soc_total")
    val socTotal: String,
    @SerializedName("btc_total")
    val btcTotal: String,
    @SerializedName("eth_total")
    val ethTotal: String,
    @SerializedName("created_date")
    val createdDate: String,
    @SerializedName("is_today_mining")
    val isTodayMining: Boolean,
    @SerializedName("mining_list")
    val miningList: List<TumblerDetailResultItem>
)
