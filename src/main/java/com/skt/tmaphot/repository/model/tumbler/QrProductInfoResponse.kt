/*
 * Gson model for a product lookup reply. The outer fields report whether the call succeeded, and
 * the nested Result describes one product: its key, type, owner, push flag, creation date, two
 * mining counts and image. Any Result field can be null, as user_uid and product_push_yn are in
 * the sample.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

/*
    "result": {
        "key": "HOT200925A",
        "type": "TUMBLER",
        "user_uid": null,
        "product_push_yn": null,
        "created_date": "2020-12-14",
        "product_mining_cnt": "60",
        "mining_cnt": "11",
        "img_url": "p@dizzy-cushion.png"
    },
    "code": "0",
    "message": "정상 처리되었습니다.",
    "status": true
 */

class QrProductInfoResponse {
    inner class Result {
        @SerializedName("key")
        var key : String? = null
        @SerializedName("type")
        var type : String? = null
        @SerializedName("user_uid")
        var userUid : String? = null
        @SerializedName("product_push_yn")
        var productPushYn : String? = null
        @SerializedName("created_date")
        var createdDate : String? = null
        /**
         * Numeric text such as "60" here and "11" in mining_cnt stays a String, so callers must
         * parse it before doing arithmetic.
         */
        @SerializedName("product_mining_cnt")
        var productMiningCnt : String? = null
        @SerializedName("mining_cnt")
        var miningCnt : String? = null
        @SerializedName("img_url")
        var imgUrl : String? = null
    }
    @SerializedName("result")
    var result : Result? = null

    /**
     * The sample sends "0" as a string, and Gson turns it into this Int.
     */
    @SerializedName("code")
    var code : Int = 0
    @SerializedName("message")
    var message : String? = null
    @SerializedName("status")
    var isStatus : Boolean = false
}
