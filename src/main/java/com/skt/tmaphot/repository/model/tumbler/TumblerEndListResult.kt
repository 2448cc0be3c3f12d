/*
 * One element of TumblerEndListResponse.result, mapping key, period and four per-currency totals
 * from JSON, all kept as unparsed strings.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

class TumblerEndListResult(
    @SerializedName("key")
    val key: String,
    @SerializedName("period")
    val period: String,
    @SerializedName("sop_total")
    val sopTotal: String,
    @SerializedName("soc_total")
    val socTotal: String,
    @SerializedName("btc_total")
    val btcTotal: String,
    @SerializedName("eth_total")
    val ethTotal: String
)
