/*
 * Holds the Gson-mapped reply for a franchise event list: a code, message and status envelope
 * around a Result that carries an event title and its list of entries. Each property's JSON key
 * comes from its @SerializedName string, so renaming a Kotlin property is harmless but editing a
 * key string breaks the mapping.
 */
package com.skt.tmaphot.repository.model.franchise

import com.google.gson.annotations.SerializedName

class FranchiseEventListResponse {
    @SerializedName("result")
    var result: Result? = null

    @SerializedName("code")
    var code = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var isStatus = false

    /**
     * Only message is wrapped in single quotes; the other values print bare.
     */
    override fun toString(): String {
        return "FranchiseEventListResponse{" +
                "result=" + result +
                ", code=" + code +
                ", message='" + message + '\''.toString() +
                ", status=" + isStatus +
                '}'.toString()
    }

    inner class Result {
        @SerializedName("event_title")
        var eventTitle: String? = null

        @SerializedName("list")
        var list: List<ListItem>? = null

        /**
         * ListItem defines no toString, so list entries print as the default class name and hash
         * code.
         */
        override fun toString(): String {
            return "Result{" +
                    "eventTitle='" + eventTitle + '\''.toString() +
                    ", list=" + list +
                    '}'.toString()
        }

        inner class ListItem {
            @SerializedName("index")
            var index: String? = null

            @SerializedName("data_type")
            var dataType: String? = null

            @SerializedName("idx")
            var idx: String? = null

            @SerializedName("image_url")
            var imageUrl: String? = null
        }
    }
}
