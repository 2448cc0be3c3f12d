/*
 * Holds key_count and mining_count as strings, so convert them before comparing them or doing
 * arithmetic.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

class TumblerJackpotMainResult(
    @SerializedName("key_count")
    val keyCount: String,
    @SerializedName("mining_count")
    val miningCount: String
)
