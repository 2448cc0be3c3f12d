/*
 * Holds the parsed reply of a coupon detail request: Gson fills the top-level code, message and
 * status flag, then a nested result whose info object carries the goods, validity window, price,
 * discount and image fields. Each property is bound to its JSON key by @SerializedName, so
 * renaming a Kotlin property does not change the wire format. The toString methods chain down the
 * tree, so printing the outer object also prints its Result and Info.
 */
package com.skt.tmaphot.repository.model.gift

import com.google.gson.annotations.SerializedName

class CouponDetailResponse {
    @SerializedName("result")
    var result: Result? = null

    @SerializedName("code")
    var code = 0

    @SerializedName("message")
    var message: String? = null

    /**
     * The annotation maps the JSON key status onto the backing field isStatus; without it Gson
     * would look for a key named isStatus and leave the false default in place.
     */
    @SerializedName("status")
    var isStatus = false

    override fun toString(): String {
        return "CouponDetailResponse{" +
                "result = '" + result + '\'' +
                ",code = '" + code + '\'' +
                ",message = '" + message + '\'' +
                ",status = '" + isStatus + '\'' +
                "}"
    }

    /**
     * Declared inner, so every Result and Info instance keeps a reference to its enclosing object,
     * unlike the plain nested classes used in the brand category model.
     */
    inner class Result {
        @SerializedName("info")
        var info:Info? = null
        override fun toString(): String {
            return "Result{" + "info = '" + info + '\'' + "}"
        }

        inner class Info {
            @SerializedName("valid_end")
            var validEnd: String? = null

            @SerializedName("valid_start")
            var validStart: String? = null

            @SerializedName("nm_goods")
            var nmGoods: String? = null

            @SerializedName("goods_image")
            var goodsImage: String? = null

            /**
             * Unlike mcCoin1 and mcCoin3, which stay strings, this coin value is parsed as a
             * number and toString prints it unquoted, so 1500.0 shows as mcCoin2=1500.0.
             */
            @SerializedName("mc_coin2")
            var mcCoin2 = 0.0

            @SerializedName("mc_coin3")
            var mcCoin3: String? = null

            @SerializedName("info_text")
            var infoText: String? = null

            @SerializedName("goods_company")
            var goodsCompany: String? = null

            @SerializedName("goods_company_name")
            var goodsGompanyName: String? = null

            @SerializedName("goods_discount")
            var goodsDiscount = 0

            @SerializedName("mc_coin1")
            var mcCoin1: String? = null

            @SerializedName("brand_info_image")
            var brandInfoImage:String? = null

            @SerializedName("no_req")
            var noReq: String? = null

            @SerializedName("info_text_image")
            var infoTextImage: List<String>? = null

            @SerializedName("goods_price")
            var goodsPrice: String? = null

            override fun toString(): String {
                return "Info{" +
                        "validEnd=\'" + validEnd + '\''.toString() +
                        ", validStart=\'" + validStart + '\''.toString() +
                        ", nmGoods=\'" + nmGoods + '\''.toString() +
                        ", goodsImage=\'" + goodsImage + '\''.toString() +
                        ", mcCoin2=" + mcCoin2 +
                        ", mcCoin3=\'" + mcCoin3 + '\''.toString() +
                        ", infoText=\'" + infoText + '\''.toString() +
                        ", goodsCompany=\'" + goodsCompany + '\''.toString() +
                        ", goodsGompanyName=\'" + goodsGompanyName + '\''.toString() +
                        ", goodsDiscount=" + goodsDiscount +
                        ", mcCoin1=\'" + mcCoin1 + '\''.toString() +
                        ", brandInfoImage=" + brandInfoImage +
                        ", noReq=\'" + noReq + '\''.toString() +
                        ", goodsPrice=\'" + goodsPrice + '\''.toString() +
                        "}"
            }
        }
    }
}
