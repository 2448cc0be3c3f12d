/*
 * Registration body holding user_iv, user_uid and phone_number; each is nullable, while
 * LocalDataManager's setUserIv and setUserUid accept only non-null String.
 */
package com.skt.tmaphot.repository.model.auth

import com.google.gson.annotations.SerializedName

class AuthRegisterResult(@SerializedName("user_iv")
                         val userIv: String?,
                         @SerializedName("user_uid")
                         val userUid: String?,
                         @SerializedName("phone_number")
                         val phoneNumber: String?)
