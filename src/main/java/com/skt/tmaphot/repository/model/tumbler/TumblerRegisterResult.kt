/*
 * Nested register result; its status and message are separate from the outer reply's.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

class TumblerRegisterResult(
    @SerializedName("status")
    val isStatus: Boolean,

    @SerializedName("message")
    val message: String

)
