/*
 * Models a JSON response filled by Gson through the keys in each @SerializedName: the top level
 * holds code, message, status and a Result, and the Result holds a more flag, a last_idx value and
 * a list of ListItem entries. All three classes implement Serializable. ListItem can also be
 * rebuilt from a Parcel, whose write order must match its constructor.
 */
package com.skt.tmaphot.repository.model.gift

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CouponBestResponse : Serializable {
    @SerializedName("result")
    var result: Result? = null
    @SerializedName("code")
    var code = 0
    @SerializedName("message")
    var message: String? = null
    @SerializedName("status")
    var isStatus = false

    override fun toString(): String {
        return "CouponListResponse{" +
                "result = '" + result + '\'' +
                ",code = '" + code + '\'' +
                ",message = '" + message + '\'' +
                ",status = '" + isStatus + '\'' +
                "}"
    }

    class Result : Serializable {
        /**
         * Defaults to false when the JSON omits "more".
         */
        @SerializedName("more")
        var isMore = false
        /**
         * Kept as the raw string from the JSON, not parsed to a number.
         */
        @SerializedName("last_idx")
        var lastIdx: String? = null
        @SerializedName("list")
        var list: List<ListItem>? = null

        /**
         * Prints only list; isMore and lastIdx do not appear in the output.
         */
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
             * A Double while the other coin fields are strings; 0.0 when the key is absent.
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

            // Reads the fields from the parcel in declaration order.
            protected constructor(`in`: Parcel) : this() {
                // The read order is string, string, string, double, string, int, string, string,
                // and it must mirror the writer; a single mismatch misaligns every following
                // field.
                nmGoodsCompany = `in`.readString()
                nmGoods = `in`.readString()
                goodsImage = `in`.readString()
                mcCoin2 = `in`.readDouble()
                mcCoin3 = `in`.readString()
                index = `in`.readInt()
                mcCoin1 = `in`.readString()
                noReq = `in`.readString()
            }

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
                        "}"
            }
        }
    }
}
