/*
 * A data class, so it gets value equality and copy. Java serialization of it works because its
 * result type is also Serializable.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TumblerMegaJackpotCheckResponse(
    @SerializedName("status")
    val isStatus: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: TumblerMegaJackpotCheckResult
) : Serializable
