/*
 * Body of the user-check reply: three Boolean flags, and the phone number in both encrypted and
 * decrypted form, each of which may be null.
 */
package com.skt.tmaphot.repository.model.auth

import com.google.gson.annotations.SerializedName

/**
 * This inner "status" is separate from the envelope's "status", which AuthUserCheckResponse maps
 * to isStatus.
 */
class AuthUserCheckResult(@SerializedName("user_status")
                          val userStatus: Boolean,
                          @SerializedName("register_state")
                          val registerState: Boolean,
                          @SerializedName("status")
                          val status: Boolean,
                          @SerializedName("enc_phone_number")
                          val encPhoneNumber: String?,
                          @SerializedName("dec_phone_number")
                          val decPhoneNumber: String?)
