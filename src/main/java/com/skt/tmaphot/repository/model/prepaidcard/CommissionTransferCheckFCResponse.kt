/*
 * Envelope for the commission transfer check reply. Unlike the card and commission info envelopes,
 * its message is nullable, so callers must check it.
 */
package com.skt.tmaphot.repository.model.prepaidcard

import com.google.gson.annotations.SerializedName

data class CommissionTransferCheckFCResponse(
    @SerializedName("status")
    val isStatus: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String?,
    @SerializedName("result")
    val result: CommissionTransferCheckFCResult

)
