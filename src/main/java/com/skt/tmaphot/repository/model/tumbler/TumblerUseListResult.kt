/*
 * One usage-list entry; count and the sop, soc, btc and eth totals are strings, and nullable
 * is_today_mining can be true, false or absent.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

class TumblerUseListResult(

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

    @SerializedName("is_today_mining")
    val isTodayMining: Boolean?

)
