/*
 * Version-check reply read from four JSON keys. Result declares no members, so each list entry
 * holds no data.
 */
package com.skt.tmaphot.repository.model.version

import com.google.gson.annotations.SerializedName

class AppVersionCheckResponse(
    @SerializedName("status")
    val isStatus: Boolean,

    @SerializedName("code")
    val code: Int,

    @SerializedName("message")
    val message: String,

    @SerializedName("result")
    val result: List<Result>
) {
    inner class Result
}
