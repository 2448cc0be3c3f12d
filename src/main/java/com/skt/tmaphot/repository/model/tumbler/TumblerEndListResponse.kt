/*
 * Response envelope whose result list is nullable, so readers must handle a missing or null result
 * before iterating over it.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

class TumblerEndListResponse(
    @SerializedName("status")
    val isStatus: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: List<TumblerEndListResult>?
)
