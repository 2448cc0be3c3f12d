/*
 * Gson model whose result is nullable, so it stays null when the JSON omits or nulls "result".
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

class TumblerResponse (
    @SerializedName("status")
    val isStatus: Boolean,

    @SerializedName("code")
    val code: Int,

    @SerializedName("message")
    val message: String,

    @SerializedName("result")
    val result: TumblerResult?

)
