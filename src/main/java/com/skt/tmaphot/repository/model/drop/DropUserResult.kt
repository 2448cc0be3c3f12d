/*
 * User uid plus the enc_user_uid value, both read by Gson as strings.
 */
package com.skt.tmaphot.repository.model.drop

import com.google.gson.annotations.SerializedName

data class DropUserResult(
    @SerializedName("user_uid")
    val userUid: String,
    @SerializedName("enc_user_uid")
    val encUserUid: String
)
