/*
 * Gson model of a set-mining reply; it is Serializable, which works because the nested
 * TumblerSetMiningResult is Serializable as well.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TumblerSetMiningResponse (

    @SerializedName("status")
    val isStatus: Boolean,

    @SerializedName("code")
    val code: Int,

    @SerializedName("message")
    val message: String,

    @SerializedName("result")
    val result: TumblerSetMiningResult

    ) : Serializable
