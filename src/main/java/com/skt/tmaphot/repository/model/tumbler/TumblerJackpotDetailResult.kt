/*
 * Jackpot detail payload with four amount strings and four count strings, one of each per currency
 * prefix, plus the mining_list entries.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

class TumblerJackpotDetailResult(
    @SerializedName("sop_amount")
    val sopAmount: String,
    @SerializedName("soc_amount")
    val socAmount: String,
    @SerializedName("eth_amount")
    val ethAmount: String,
    @SerializedName("btc_amount")
    val btcAmount: String,
    @SerializedName("sop_count")
    val sopCount: String,
    @SerializedName("soc_count")
    val socCount: String,
    @SerializedName("eth_count")
    val ethCount: String,
    @SerializedName("btc_count")
    val btcCount: String,
    @SerializedName("mining_list")
    val miningList: List<TumblerJackpotDetailResultItem>
)
