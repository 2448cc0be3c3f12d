/*
 * Gson model for a mining request reply. The nested Result tells whether this mining succeeded and
 * describes the reward: amount, type label, image, currency and airdrop id. The outer fields
 * report only the outcome of the HTTP call.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

/*
    "result": {
        "status": true,
        "amount": 4,
        "type_label": "득/T",
        "image_url": "...",
        "currency_code": "KRW",
        "message": "정상 처리되었습니다.",
        "airdrop_id": "203b2a9c-38da-11eb-94b6-0242ac58001a"
    },
    "code": "0",
    "message": "정상 처리되었습니다.",
    "status": true
*/
class QrProductSetMiningResponse {
    inner class Result {
        @SerializedName("status")
        var isStatus : Boolean = false
        /**
         * A whole number, such as 4 in the sample, to be shown with currency_code and type_label.
         */
        @SerializedName("amount")
        var amount : Int = 0
        @SerializedName("type_label")
        var typeLabel : String? = null
        @SerializedName("image_url")
        var imageUrl : String? = null
        @SerializedName("currency_code")
        var currencyCode : String? = null
        @SerializedName("message")
        var message : String? = null
        @SerializedName("airdrop_id")
        var airdropId : String? = null
    }
    @SerializedName("result")
    var result : Result? = null

    /**
     * Gson reads the quoted "0" into this Int. Result.isStatus must still be checked separately.
     */
    @SerializedName("code")
    var code : Int = 0
    @SerializedName("message")
    var message : String? = null
    @SerializedName("status")
    var isStatus : Boolean = false
}
