/*
 * Gson envelope for the start-auth reply: status, code, message and a StartAuthResult body under
 * "result".
 */
package com.skt.tmaphot.repository.model.auth

import com.google.gson.annotations.SerializedName

class StartAuthResponse(@SerializedName("status") val isStatus: Boolean,
                        @SerializedName("code") val code: Int,
                        @SerializedName("message") val message: String,
                        @SerializedName("result") val result: StartAuthResult)
