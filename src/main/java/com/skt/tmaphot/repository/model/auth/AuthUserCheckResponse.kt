/*
 * Gson envelope for the user-check reply: status, code and message, plus an AuthUserCheckResult
 * under "result", in the same layout as the other auth responses.
 */
package com.skt.tmaphot.repository.model.auth

import com.google.gson.annotations.SerializedName

class AuthUserCheckResponse(@SerializedName("status")
                            val isStatus: Boolean,
                            @SerializedName("code")
                            val code: Int,
                            @SerializedName("message")
                            val message: String,
                            @SerializedName("result")
                            val result: AuthUserCheckResult)
