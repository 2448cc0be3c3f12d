/*
 * Holds an action string and a user_phone_number that may be null.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

class TumblerResult(

    @SerializedName("action")
    val action: String,

    @SerializedName("user_phone_number")
    val userPhoneNumber: String?

)
