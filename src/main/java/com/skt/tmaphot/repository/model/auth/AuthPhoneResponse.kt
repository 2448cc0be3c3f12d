/*
 * Gson model for the phone-auth reply: a status flag, a numeric code and a message, with an
 * AuthPhoneResult body read from the "result" key.
 */
package com.skt.tmaphot.repository.model.auth

import com.google.gson.annotations.SerializedName

/**
 * result is typed non-null, but Gson sets fields reflectively, so a reply with no "result" key
 * still leaves it null.
 */
class AuthPhoneResponse(@SerializedName("status")
                        val isStatus: Boolean,
                        @SerializedName("code")
                        val code: Int,
                        @SerializedName("message")
                        val message: String,
                        @SerializedName("result")
                        val result: AuthPhoneResult)
