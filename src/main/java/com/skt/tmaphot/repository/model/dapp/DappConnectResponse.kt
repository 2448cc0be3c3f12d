/*
 * Gson model for the dapp connect reply: status flag, numeric code, message and a nested
 * DappConnectResult.
 */
package com.skt.tmaphot.repository.model.dapp

import com.google.gson.annotations.SerializedName

class DappConnectResponse(
    @SerializedName("status")
    val isStatus: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: DappConnectResult
)
