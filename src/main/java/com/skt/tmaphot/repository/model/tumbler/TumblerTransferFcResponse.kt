/*
 * Transfer reply as a Serializable data class, so it gets generated equals, hashCode and copy; its
 * nested result is Serializable too.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TumblerTransferFcResponse(
        @SerializedName("status")
        val isStatus: Boolean,

        @SerializedName("code")
        val code: Int,

        @SerializedName("message")
        val message: String,

        @SerializedName("result")
        val result: TumblerTransferFcResult

        ) : Serializable
