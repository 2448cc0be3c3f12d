/*
 * Holds the optional message nested under result in a dapp connect reply.
 */
package com.skt.tmaphot.repository.model.dapp

import com.google.gson.annotations.SerializedName

class DappConnectResult(
    @SerializedName("message")
    val message: String?
)
