/*
 * Gson model for a register reply with two status levels. The sample shows the outer status as
 * true and code "0", so the call itself succeeded, while Result.status is false with "이미
 * 등록되었습니다.", so the registration was refused.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

/*
    "result": {
        "status": false,
        "message": "이미 등록되었습니다."
    },
    "code": "0",
    "message": "정상 처리되었습니다.",
    "status": true
*/

class QrProductRegisterResponse {
    inner class Result {
        @SerializedName("status")
        var isStatus : Boolean = false
        @SerializedName("message")
        var message : String? = null
    }
    @SerializedName("result")
    var result : Result? = null

    @SerializedName("code")
    var code : Int = 0
    @SerializedName("message")
    var message : String? = null
    @SerializedName("status")
    var isStatus : Boolean = false
}
