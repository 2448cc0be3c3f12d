/*
 * Holds the Gson-mapped reply for a franchise store list: the usual code, message and status
 * envelope around a Result that pairs a list of stores with the values more, last_sid, page and
 * row. Keys absent from the JSON leave the declared defaults of 0, 0.0, false or null in place.
 */
package com.skt.tmaphot.repository.model.franchise

import com.google.gson.annotations.SerializedName

class FranchiseStoreListResponse {
    @SerializedName("result")
    var result: Result? = null

    @SerializedName("code")
    var code = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var isStatus = false

    override fun toString(): String {
        return "FranchiseStoreListResponse{result = '$result',code = '$code',message = '$message',status = '$isStatus'}"
    }

    /**
     * Result is an inner class, so each instance keeps a reference to its enclosing response
     * object.
     */
    inner class Result {
        @SerializedName("more")
        var isMore = false

        @SerializedName("list")
        var list: List<ListItem>? = null

        @SerializedName("last_sid")
        var lastSid: String? = null

        @SerializedName("page")
        var page = 0

        @SerializedName("row")
        var row = 0

        override fun toString(): String {
            return "Result{more = '$isMore',list = '$list',last_sid = '$lastSid',page = '$page',row = '$row'}"
        }

        inner class ListItem {

            /**
             * km is a Double that stays 0.0 when the key is missing, which a caller can't tell
             * apart from a real zero.
             */
            @SerializedName("km")
            var km = 0.0

            @SerializedName("image_url")
            var imageUrl: String? = null

            @SerializedName("name")
            var name: String? = null

            @SerializedName("index")
            var index = 0

            @SerializedName("category")
            var category: String? = null

            @SerializedName("sid")
            var sid: String? = null

            override fun toString(): String {
                return "ListItem{km = '$km',image_url = '$imageUrl',name = '$name',index = '$index',category = '$category',sid = '$sid'}"
            }
        }
    }
}
