/*
 * Gson model for a register reply: isStatus, code and message come from the top level, with a
 * nested TumblerRegisterResult.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

class TumblerRegisterResponse(

    @SerializedName("status")
    val isStatus: Boolean,

    @SerializedName("code")
    val code: Int,

    @SerializedName("message")
    val message: String,

    @SerializedName("result")
    val result: TumblerRegisterResult

)
