/*
 * Models a JSON response that Gson fills by reflection: the top level carries code, message and
 * status plus a Result, the Result wraps a single Detail, and the Detail holds text fields, a
 * Location and a list of ListItem entries. Gson matches each field by the key in its
 * @SerializedName, so Kotlin property names can change freely while the keys must match the JSON
 * exactly. Keys the JSON lacks keep the declared defaults. Each class implements Serializable, and
 * each toString nests its children's output.
 */
package com.skt.tmaphot.repository.model.franchise

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes instances serialized earlier unreadable.
 */
class StoreDetailResponse : Serializable {
    @SerializedName("result")
    var result: Result? = null
    /**
     * Stays 0 when the JSON has no "code" key, so a missing code and a sent 0 look the same.
     */
    @SerializedName("code")
    var code = 0
    @SerializedName("message")
    var message: String? = null
    /**
     * The backing field is named isStatus, but Gson fills it from the JSON key "status" because of
     * the annotation.
     */
    @SerializedName("status")
    var isStatus = false

    /**
     * Every value is wrapped in single quotes, so a null prints as 'null', and result expands
     * through Result.toString down to each ListItem.
     */
    override fun toString(): String {
        return "Ttt{" +
                "result = '" + result + '\'' +
                ",code = '" + code + '\'' +
                ",message = '" + message + '\'' +
                ",status = '" + isStatus + '\'' +
                "}"
    }

    class Result : Serializable {
        @SerializedName("detail")
        var detail: Detail? = null

        override fun toString(): String {
            return "Result{" +
                    "detail = '" + detail + '\'' +
                    "}"
        }

        class Detail : Serializable {
            @SerializedName("address")
            var address: String? = null
            @SerializedName("distance")
            var distance = 0
            @SerializedName("category_temp")
            var categoryTemp: String? = null
            @SerializedName("name")
            var name: String? = null
            @SerializedName("location")
            var location: Location? = null
            @SerializedName("biz_tel")
            var bizTel: String? = null
            /**
             * Null when the key is absent, which differs from an empty JSON array, which gives an
             * empty list.
             */
            @SerializedName("list")
            var list: List<ListItem>? = null
            @SerializedName("sid")
            var sid: String? = null
            @SerializedName("homepage")
            var homepage: String? = null
            @SerializedName("image_url")
            var imageUrl: String? = null

            override fun toString(): String {
                return "Detail{" +
                        "address = '" + address + '\'' +
                        ",distance = '" + distance + '\'' +
                        ",category_temp = '" + categoryTemp + '\'' +
                        ",name = '" + name + '\'' +
                        ",location = '" + location + '\'' +
                        ",biz_tel = '" + bizTel + '\'' +
                        ",list = '" + list + '\'' +
                        ",sid = '" + sid + '\'' +
                        ",homepage = '" + homepage + '\'' +
                        ",image_url = '" + imageUrl + '\'' +
                        "}"
            }

            /**
             * Declared inner, so every Location holds a reference to its enclosing Detail, and
             * Java serialization of a Location writes that Detail as well.
             */
            inner class Location : Serializable {
                @SerializedName("lng")
                var lng: String? = null
                @SerializedName("lat")
                var lat: String? = null

                override fun toString(): String {
                    return "Location{" +
                            "lng = '" + lng + '\'' +
                            ",lat = '" + lat + '\'' +
                            "}"
                }
            }

            class ListItem() : Serializable {
                @SerializedName("nm_goods_company")
                var nmGoodsCompany: String? = null
                @SerializedName("nm_goods")
                var nmGoods: String? = null
                @SerializedName("goods_image")
                var goodsImage: String? = null
                /**
                 * Unlike mcCoin1 and mcCoin3, which are strings, this is a Double and reads as 0.0
                 * when the key is missing.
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
                    // A Parcel carries no field names, so this sequence of three strings, a
                    // double, a string, an int and two strings must match the writer's exactly;
                    // one type or position out of step shifts every later read.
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
}
