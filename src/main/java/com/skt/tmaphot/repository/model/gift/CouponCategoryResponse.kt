/*
 * Models a JSON response whose Result holds a list of ListItem entries, each with a category name,
 * a category code and an index, all filled by Gson from the keys in @SerializedName. Every class
 * implements Serializable, and ListItem can also be rebuilt from a Parcel.
 */
package com.skt.tmaphot.repository.model.gift

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CouponCategoryResponse : Serializable {
    @SerializedName("result")
    var result: Result? = null
    @SerializedName("code")
    var code = 0
    @SerializedName("message")
    var message: String? = null
    @SerializedName("status")
    var isStatus = false

    override fun toString(): String {
        return "CouponCategoryResponse{" +
                "result = '" + result + '\'' +
                ",code = '" + code + '\'' +
                ",message = '" + message + '\'' +
                ",status = '" + isStatus + '\'' +
                "}"
    }

    class Result : Serializable {
        /**
         * Null when the JSON has no "list" key; an empty array yields an empty list instead.
         */
        @SerializedName("list")
        var list: List<ListItem>? = null

        override fun toString(): String {
            return "Result{" +
                    "list = '" + list + '\'' +
                    "}"
        }

        class ListItem() : Serializable {
            @SerializedName("category_name")
            var categoryName: String? = null
            @SerializedName("category_code")
            var categoryCode: String? = null
            /**
             * Stays 0 when the key is absent, so it cannot tell a missing index from a sent 0.
             */
            @SerializedName("index")
            var index = 0

            // Reads the fields from the parcel in declaration order.
            protected constructor(`in`: Parcel) : this() {
                // Expects two strings and then an int from the writer; reading them in any other
                // order misaligns the values.
                categoryName = `in`.readString()
                categoryCode = `in`.readString()
                index = `in`.readInt()
            }

            override fun toString(): String {
                return "ListItem{" +
                        "category_name = '" + categoryName + '\'' +
                        ",category_code = '" + categoryCode + '\'' +
                        ",index = '" + index + '\'' +
                        "}"
            }
        }
    }
}
