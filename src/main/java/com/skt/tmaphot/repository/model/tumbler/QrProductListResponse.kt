package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

/*
    "result": [
        {
            "key": "HOT200925A",
            "type": "TUMBLER"
        },
        {
            "key": "HOT200925B",
            "type": "TUMBLER"
        }
    ],
    "code": "0",
    "message": "정상 처리되었습니다.",
    "status": true
*/
class QrProductListResponse {
    inner class Result {
        @SerializedName("key")
        var key : String? = null
        @SerializedName("type")
        var type : String? = null
    }
    /**
     * Null when the "result" key is missing, empty for an empty array; each element carries only
     * key and type.
     */
    @SerializedName("result")
    var result : List<Result>? = null
    @SerializedName("code")
    var code : Int = 0
    @SerializedName("message")
    var message : String? = null
    @SerializedName("status")
    var isStatus : Boolean = false
}
