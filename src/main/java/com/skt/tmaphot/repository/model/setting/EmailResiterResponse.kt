/*
 * Holds the reply to an email registration request: Gson fills code, message and status from the
 * JSON keys named in each SerializedName, and toString prints the three values, each wrapped in
 * single quotes.
 */
package com.skt.tmaphot.repository.model.setting

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EmailResiterResponse : Serializable {
    @SerializedName("code")
    var code: Int = 0

    @SerializedName("message")
    var message: String? = null

    /**
     * The Kotlin name is isStatus, but the SerializedName ties it to the JSON key status.
     */
    @SerializedName("status")
    var isStatus: Boolean = false

    override fun toString(): String {
        return "EmailResiterResponse{" +
                ",code = '" + code + '\''.toString() +
                ",message = '" + message + '\''.toString() +
                ",status = '" + isStatus + '\''.toString() +
                "}"
    }
}
