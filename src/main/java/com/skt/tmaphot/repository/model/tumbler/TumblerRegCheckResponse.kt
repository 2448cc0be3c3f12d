/*
 * Gson model for a registration-check reply; the JSON key "status" fills isStatus, and result
 * carries the is_reg flag.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

data class TumblerRegCheckResponse(

    @SerializedName("status")
    val isStatus: Boolean,

    @SerializedName("code")
    val code: Int,

    @SerializedName("message")
    val message: String,

    @SerializedName("result")
    val result: TumblerRegCheckResult

)
