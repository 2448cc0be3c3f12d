/*
 * Gson model for the drop user reply: status flag, numeric code, message and a nested
 * DropUserResult.
 */
package com.skt.tmaphot.repository.model.drop

import com.google.gson.annotations.SerializedName

data class DropUserResponse(
    @SerializedName("status")
    val isStatus: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: DropUserResult
)
