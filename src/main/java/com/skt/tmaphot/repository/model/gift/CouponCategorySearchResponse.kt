/*
 * Models a JSON response whose Result holds a list of ListItem entries, filled by Gson from the
 * keys in each @SerializedName. ListItem has the same eight fields as the ListItem in
 * CouponBestResponse plus cpnPrice and exchangeRateValue. All classes implement Serializable, and
 * ListItem can also be rebuilt from a Parcel.
 */
package com.skt.tmaphot.repository.model.gift

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CouponCategorySearchResponse : Serializable {
    @SerializedName("result")
    var result: Result? = null
    @SerializedName("code")
    var code = 0
    @SerializedName("message")
    var message: String? = null
    @SerializedName("status")
    var isStatus = false

    /**
     * Values are quoted and a null shows as 'null'; result expands through Result.toString and
     * then each ListItem.toString.
     */
    override fun toString(): String {
        return "CouponCategorySearchResponse{" +
                "result = '" + result + '\'' +
                ",code = '" + code + '\'' +
                ",message = '" + message + '\'' +
                ",status = '" + isStatus + '\'' +
                "}"
    }

    class Result : Serializable {
        @SerializedName("list")
        var list: List<ListItem>? = null

        override fun toString(): String {
            return "Result{" +
                    "list = '" + list + '\'' +
                    "}"
        }

        class ListItem() : Serializable {
            @SerializedName("nm_goods_company")
            var nmGoodsCompany: String? = null
            @SerializedName("nm_goods")
            var nmGoods: String? = null
            @SerializedName("goods_image")
            var goodsImage: String? = null
            /**
             * The only floating-point field here, since the other coin fields, cpnPrice and
             * exchangeRateValue are strings that must be parsed before any arithmetic.
             */
            @SerializedName("mc_coin2")
            var mcCoin2 = 0.0
            @SerializedName("mc_coin3")
            var mcCoin3: String? = null
            @SerializedName("index")
            var index = 0
            @SerializedName("mc_coin1")
            var mcCoin1: String? = null
            @SerializedName("no_req")
            var noReq: String? = null
            @SerializedName("cpn_price")
            var cpnPrice: String? = null
            /**
             * Gson matches keys case-sensitively, so this capitalised key must arrive exactly as
             * ExchangeRateValue or the field stays null.
             */
            @SerializedName("ExchangeRateValue")
            var exchangeRateValue: String? = null

            // Reads the fields from the parcel in declaration order.
            protected constructor(`in`: Parcel) : this() {
                // Reads three strings, a double, a string, an int and four strings; the last two
                // are cpnPrice and exchangeRateValue, so the writer must append them last and in
                // that order.
                nmGoodsCompany = `in`.readString()
                nmGoods = `in`.readString()
                goodsImage = `in`.readString()
                mcCoin2 = `in`.readDouble()
                mcCoin3 = `in`.readString()
                index = `in`.readInt()
                mcCoin1 = `in`.readString()
                noReq = `in`.readString()
                cpnPrice = `in`.readString()
                exchangeRateValue = `in`.readString()
            }

            /**
             * Labels each value with its JSON key rather than the Kotlin property name, including
             * the capitalised ExchangeRateValue.
             */
            override fun toString(): String {
                return "ListItem{" +
                        "nm_goods_company = '" + nmGoodsCompany + '\'' +
                        ",nm_goods = '" + nmGoods + '\'' +
                        ",goods_image = '" + goodsImage + '\'' +
                        ",mc_coin2 = '" + mcCoin2 + '\'' +
                        ",mc_coin3 = '" + mcCoin3 + '\'' +
                        ",index = '" + index + '\'' +
                        ",mc_coin1 = '" + mcCoin1 + '\'' +
                        ",no_req = '" + noReq + '\'' +
                        ",cpn_price = '" + cpnPrice + '\'' +
                        ",ExchangeRateValue = '" + exchangeRateValue + '\'' +
                        "}"
            }
        }
    }
}
