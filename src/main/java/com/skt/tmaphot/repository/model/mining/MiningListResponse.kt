/*
 * Models a Gson-mapped server response whose envelope carries a numeric code, a message, a status
 * flag and a result holding a list of items, each with string amounts, coordinates, a type, media
 * URLs and a mining-status flag. Gson fills the outer class, its nested result and every list item
 * by the JSON keys named in the annotations, leaving null, 0 or false where a key is missing. All
 * three levels implement Serializable, so a parsed response can be passed whole through Java
 * serialization, and an item can also be rebuilt from a Parcel through its creator.
 */
package com.skt.tmaphot.repository.model.mining

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MiningListResponse : Serializable {
    @SerializedName("result")
    var result: Result? = null
    /**
     * Stays 0 when the JSON has no code key, so 0 cannot tell a missing code from an explicit one.
     */
    @SerializedName("code")
    var code: Int = 0
    @SerializedName("message")
    var message: String? = null
    @SerializedName("status")
    var isStatus: Boolean = false

    override fun toString(): String {
        return "ArMiningListResponse{" +
                "result = '" + result + '\''.toString() +
                ",code = '" + code + '\''.toString() +
                ",message = '" + message + '\''.toString() +
                ",status = '" + isStatus + '\''.toString() +
                "}"
    }

    /**
     * Declared as a nested rather than inner class, so it holds no reference to the outer response
     * and can be built and serialized on its own.
     */
    class Result : Serializable {
        @SerializedName("list")
        var list: List<ListItem>? = null

        override fun toString(): String {
            return "Result{" +
                    "list = '" + list + '\''.toString() +
                    "}"
        }

        class ListItem : Serializable {
            @SerializedName("amount")
            var amount: String? = null
            @SerializedName("fr_user_uid")
            var frUserUid: String? = null
            /**
             * Coordinates stay as the raw JSON strings; no parsing happens here, so null or
             * non-numeric text reaches whoever reads them.
             */
            @SerializedName("lng")
            var lng: String? = null
            @SerializedName("mine_amount_max")
            var mineAmountMax: String? = null
            @SerializedName("coin_type")
            var coinType: String? = null
            @SerializedName("dist")
            var dist: String? = null
            @SerializedName("mine_amount_min")
            var mineAmountMin: String? = null
            @SerializedName("type_label")
            var typeLabel: String? = null
            @SerializedName("type")
            var type: String? = null
            @SerializedName("mining_id")
            var miningId: String? = null
            @SerializedName("lat")
            var lat: String? = null
            @SerializedName("currency_code")
            var currencyCode: String? = null
            @SerializedName("image_url")
            var imageUrl: String? = null
            @SerializedName("view_type")
            var viewType: String? = null
            @SerializedName("movie_url")
            var movieUrl: String? = null
            @SerializedName("script_url")
            var scriptUrl: String? = null
            @SerializedName("mining_status")
            var isMiningStatus: Boolean = false

            constructor() {}

            /**
             * Reads values strictly in field order, one string per field and then one byte, so a
             * parcel written in any other order or missing a value shifts data into the wrong
             * fields.
             */
            protected constructor(`in`: Parcel) {
                this.amount = `in`.readString()
                this.frUserUid = `in`.readString()
                this.lng = `in`.readString()
                this.mineAmountMax = `in`.readString()
                this.coinType = `in`.readString()
                this.dist = `in`.readString()
                this.mineAmountMin = `in`.readString()
                this.typeLabel = `in`.readString()
                this.type = `in`.readString()
                this.miningId = `in`.readString()
                this.lat = `in`.readString()
                this.currencyCode = `in`.readString()
                this.imageUrl = `in`.readString()
                this.viewType = `in`.readString()
                this.movieUrl = `in`.readString()
                this.scriptUrl = `in`.readString()
                // Any nonzero byte means true: 1 gives true, 0 gives false.
                this.isMiningStatus = `in`.readByte().toInt() != 0
            }

            /**
             * Builds a debug string in the form ListItem{amount='…', …}, quoting each string value
             * while the mining status is printed without quotes.
             */
            override fun toString(): String {
                return "ListItem{" +
                        "amount='" + amount + '\''.toString() +
                        ", frUserUid='" + frUserUid + '\''.toString() +
                        ", lng='" + lng + '\''.toString() +
                        ", mineAmountMax='" + mineAmountMax + '\''.toString() +
                        ", coinType='" + coinType + '\''.toString() +
                        ", dist='" + dist + '\''.toString() +
                        ", mineAmountMin='" + mineAmountMin + '\''.toString() +
                        ", typeLabel='" + typeLabel + '\''.toString() +
                        ", type='" + type + '\''.toString() +
                        ", miningId='" + miningId + '\''.toString() +
                        ", lat='" + lat + '\''.toString() +
                        ", currencyCode='" + currencyCode + '\''.toString() +
                        ", imageUrl='" + imageUrl + '\''.toString() +
                        ", viewType='" + viewType + '\''.toString() +
                        ", movieUrl='" + movieUrl + '\''.toString() +
                        ", miningStatus=" + isMiningStatus +
                        '}'.toString()
            }

            companion object {

                /**
                 * Rebuilds an item through the Parcel constructor, which the companion can reach
                 * despite its protected visibility.
                 */
                val CREATOR: Parcelable.Creator<ListItem> = object : Parcelable.Creator<ListItem> {
                    override fun createFromParcel(source: Parcel): ListItem {
                        return ListItem(source)
                    }

                    // Returns an array of the requested size filled with nulls, e.g. size 3 gives
                    // three null slots.
                    override fun newArray(size: Int): Array<ListItem?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
}
