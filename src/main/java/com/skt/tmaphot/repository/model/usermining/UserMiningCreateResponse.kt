/*
 * Holds a create reply filled by Gson. Result declares no fields, so whatever the result object
 * carries is dropped.
 */
package com.skt.tmaphot.repository.model.usermining

import com.google.gson.annotations.SerializedName

class UserMiningCreateResponse  {
    @SerializedName("result")
    var result: Result? = null

    @SerializedName("code")
    var code = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var isStatus = false

    class Result
}
