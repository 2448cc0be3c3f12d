/*
 * Phone-auth body: phone_auth_state maps to isStatus, and auth_code is nullable because it can be
 * absent.
 */
package com.skt.tmaphot.repository.model.auth

import com.google.gson.annotations.SerializedName

class AuthPhoneResult(@SerializedName("phone_auth_state")
                      val isStatus: Boolean,
                      @SerializedName("auth_code")
                      val code: String?)
