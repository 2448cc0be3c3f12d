/*
 * Card-edit reply with a Boolean status as isStatus, a numeric code and a message, and no result
 * object.
 */
package com.skt.tmaphot.repository.model.prepaidcard

import com.google.gson.annotations.SerializedName

data class EditApplyCardResponse(
    @SerializedName("status")
    val isStatus: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String
)
