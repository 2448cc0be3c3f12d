/*
 * Models a Gson-mapped response envelope of code, message and status flag whose result carries a
 * list of items, each with string amounts and range bounds, coordinates, type fields, media and
 * image URLs, a currency code and a mining-status flag; missing keys leave null or false.
 */
package com.skt.tmaphot.repository.model.mining

import com.google.gson.annotations.SerializedName

class QrDeepLinkArMiningListResponse {
    @SerializedName("result")
    var result: Result? = null
    @SerializedName("code")
    var code: Int = 0
    @SerializedName("message")
    var message: String? = null
    @SerializedName("status")
    var isStatus: Boolean = false

    inner class Result {
        /**
         * Has no SerializedName annotation, so Gson matches it by the field name list.
         */
        var list: List<ListItem>? = null

        /**
         * Declared inner, like its enclosing result, so each item holds a reference to a result
         * instance; neither class implements Serializable or defines toString.
         */
        inner class ListItem {
            @SerializedName("mining_id")
            var miningId: String? = null
            @SerializedName("amount")
            var amount: String? = null
            @SerializedName("mine_amount_min")
            var mineAmountMin: String? = null
            @SerializedName("mine_amount_max")
            var mineAmountMax: String? = null
            @SerializedName("fr_user_uid")
            var frUserUid: String? = null
            @SerializedName("type")
            var type: String? = null
            @SerializedName("coin_type")
            var coinType: String? = null
            @SerializedName("view_type")
            var viewType: String? = null
            @SerializedName("movie_url")
            var movieUrl: String? = null
            @SerializedName("lng")
            var lng: String? = null
            @SerializedName("lat")
            var lat: String? = null
            @SerializedName("currency_code")
            var currencyCode: String? = null
            @SerializedName("type_label")
            var typeLabel: String? = null
            @SerializedName("image_url")
            var imageUrl: String? = null
            @SerializedName("mining_status")
            var isMiningStatus: Boolean = false
        }
    }
}
