/*
 * Uses mutable properties with defaults instead of constructor parameters, so the implicit
 * no-argument constructor builds it and any key absent from the JSON keeps its default.
 */
package com.skt.tmaphot.repository.model.bank

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BankPolicyTextResponse : Serializable {
    @SerializedName("result")
    var result: Result? = null

    @SerializedName("code")
    var code = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var isStatus = false

    /**
     * Nested model for the result object; content stays null when the key is missing.
     */
    class Result : Serializable {
        @SerializedName("content")
        var content: String? = null
    }
}
