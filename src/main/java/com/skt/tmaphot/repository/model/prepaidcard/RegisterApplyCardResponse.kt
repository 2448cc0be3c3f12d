package com.skt.tmaphot.repository.model.prepaidcard

import com.google.gson.annotations.SerializedName

/**
 * Answer to a card application; result tells whether the application closed without an order.
 */
data class RegisterApplyCardResponse(
    @SerializedName("status")
    val isStatus: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: Result
) {
    data class Result(
        @SerializedName("is_close")
        val close: Boolean
    ) {
        fun isClose(): Boolean = close
    }
}
