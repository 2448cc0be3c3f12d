/*
 * Envelope for the product transfer check reply; it can be Java-serialized whole because its
 * result class also implements Serializable.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TumblerCheckProductTransferFCResponse(
    @SerializedName("status") val isStatus: Boolean,
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
    @SerializedName("result") val result: TumblerCheckProductTransferFCResult
) : Serializable
