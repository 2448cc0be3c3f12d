/*
 * Start-auth body: nullable user_iv and user_uid, and a non-null phone_auth flag that Gson leaves
 * false when the key is absent.
 */
package com.skt.tmaphot.repository.model.auth

import com.google.gson.annotations.SerializedName

class StartAuthResult(@SerializedName("user_iv") val userIv: String?,
                      @SerializedName("user_uid") val userUid: String?,
                      @SerializedName("phone_auth") val phoneAuth: Boolean)
