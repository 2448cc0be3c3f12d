/*
 * Gson envelope for the registration reply, in the same shape as the other auth responses: status,
 * code and message, plus an AuthRegisterResult under "result".
 */
package com.skt.tmaphot.repository.model.auth

import com.google.gson.annotations.SerializedName

class AuthRegisterResponse(@SerializedName("status")
                           val isStatus: Boolean,
                           @SerializedName("code")
                           val code: Int,
                           @SerializedName("message")
                           val message: String,
                           @SerializedName("result")
                           val result: AuthRegisterResult)
