/*
 * Usage-list reply; result is a JSON array read into a List of TumblerUseListResult entries.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

class TumblerUseListResponse(

    @SerializedName("status")
    val isStatus: Boolean,

    @SerializedName("code")
    val code: Int,

    @SerializedName("message")
    val message: String,

    @SerializedName("result")
    val result: List<TumblerUseListResult>

)
