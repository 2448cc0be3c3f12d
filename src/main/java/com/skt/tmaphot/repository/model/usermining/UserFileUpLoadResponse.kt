/*
 * Holds a file upload reply that Gson fills by JSON key. Absent keys keep the defaults null, 0 and
 * false.
 */
package com.skt.tmaphot.repository.model.usermining

import com.google.gson.annotations.SerializedName

class UserFileUpLoadResponse {
    @SerializedName("result")
    var result: Result? = null

    @SerializedName("code")
    var code = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var isStatus = false

    class Result {
        @SerializedName("file")
        var file: String? = null
    }
}
