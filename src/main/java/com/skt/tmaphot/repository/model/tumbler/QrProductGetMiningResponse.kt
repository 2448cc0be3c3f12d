/*
 * Gson model for the movie lookup reply. The outer status, code and message describe the call as a
 * whole, while the nested Result has its own status and a movie URL that may be null.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

/*
    "result": {
        "status": true,
        "movie_url": "m@wondering-ember.jpeg"
    },
    "code": "0",
    "message": "정상 처리되었습니다.",
    "status": true
*/
class QrProductGetMiningResponse {
    inner class Result {
        @SerializedName("status")
        var isStatus : Boolean = false
        @SerializedName("movie_url")
        var movieUrl : String? = null
    }
    @SerializedName("result")
    var result : Result? = null

    /**
     * Gson reads the quoted "0" from the sample into this Int.
     */
    @SerializedName("code")
    var code : Int = 0
    @SerializedName("message")
    var message : String? = null
    @SerializedName("status")
    var isStatus : Boolean = false
}
