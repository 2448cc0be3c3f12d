/*
 * Maps the JSON reply for the main map list onto nested Gson models: a top-level status envelope
 * holding a Result, whose list holds store entries. Each ListItem implements ClusterItem, so it
 * can be handed to the clustering code directly. Its coordinates are parsed from the lat and lng
 * strings on every access rather than at parse time. Zone and Mining are nested flag sets keyed by
 * the JSON codes.
 */
package com.skt.tmaphot.repository.model.map

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.skt.tmaphot.util.customcluster.ClusterItem

class MainMapListResponse {
    @SerializedName("result")
    var result: Result? = null
    @SerializedName("code")
    var code: Int = 0
    @SerializedName("message")
    var message: String? = null
    /**
     * The JSON key "status" maps to isStatus, and a reply without that key leaves it false; code
     * and message likewise stay 0 and null when absent.
     */
    @SerializedName("status")
    var isStatus: Boolean = false

    override fun toString(): String {
        return "StoreCurrentListResponse{" +
                "result = '" + result + '\''.toString() +
                ",code = '" + code + '\''.toString() +
                ",message = '" + message + '\''.toString() +
                ",status = '" + isStatus + '\''.toString() +
                "}"
    }


    /**
     * Declared inner, so each Result keeps a reference to its enclosing response; ListItem, Zone
     * and Mining nest the same way one level further down.
     */
    inner class Result {
        @SerializedName("list")
        var list: List<ListItem>? = null
        override fun toString(): String {
            return "Result{" +
                    "list = '" + list + '\''.toString() +
                    "}"
        }


        /**
         * Coordinates arrive as strings while km is already numeric; distance stays a string
         * exactly as received.
         */
        inner class ListItem : ClusterItem {

            @SerializedName("list_type")
            var listType: String? = null

            @SerializedName("sid")
            var sid: String? = null

            @SerializedName("km")
            var km: Float = 0.toFloat()

            @SerializedName("lng")
            var lng: String? = null

            @SerializedName("distance")
            var distance: String? = null

            @SerializedName("zone")
            var zone: Zone? = null

            @SerializedName("name")
            var name: String? = null

            @SerializedName("category_name")
            var categoryName: String? = null

            @SerializedName("image_url")
            var imageUrl: String? = null

            @SerializedName("index")
            var index: Int = 0

            @SerializedName("address")
            var address : String? = null

            @SerializedName("lat")
            var lat: String? = null

            /**
             * Parses lat on every call, for example "37.5665" gives 37.5665; an absent lat throws
             * NullPointerException through !!, and a non-numeric one throws NumberFormatException.
             */
            override val latitude: Double
                get() = lat!!.toDouble()

            /**
             * Same parsing and the same failure cases as latitude, applied to lng.
             */
            override val longitude: Double
                get() = lng!!.toDouble()

            /**
             * The cluster marker snippet and title reuse address and name directly and may be
             * null.
             */
            override val snippet: String?
                get() = address

            override val title: String?
                get() = name

            /**
             * Builds a new LatLng from both strings on each access, so it fails under the same
             * conditions as latitude and longitude.
             */
            val position: LatLng
                get() = LatLng(lat!!.toDouble(), lng!!.toDouble())

            override fun toString(): String {
                return "ListItem{" +
                        "listType = '" + listType + '\''.toString() +
                        "sid = '" + sid + '\''.toString() +
                        "km = '" + km + '\''.toString() +
                        ",lng = '" + lng + '\''.toString() +
                        ",distance = '" + distance + '\''.toString() +
                        ",zone = '" + zone + '\''.toString() +
                        ",name = '" + name + '\''.toString() +
                        ",category_name = '" + categoryName + '\''.toString() +
                        ",index = '" + index + '\''.toString() +
                        ",address_jibun = '" + address + '\''.toString() +
                        ",lat = '" + lat + '\''.toString() +
                        "}"
            }

            /**
             * Four independent flags, each false unless the JSON sets it, and any mix of them may
             * be true at once.
             */
            inner class Zone {
                @SerializedName("G01010")
                var isG01010: Boolean = false

                @SerializedName("G01020")
                var isG01020: Boolean = false

                @SerializedName("G01030")
                var isG01030: Boolean = false

                @SerializedName("G01040")
                var isG01040: Boolean = false

                override fun toString(): String {
                    return "Zone{" +
                            "g01010 = '" + isG01010 + '\''.toString() +
                            ",g01020 = '" + isG01020 + '\''.toString() +
                            ",g01030 = '" + isG01030 + '\''.toString() +
                            ",g01040 = '" + isG01040 + '\''.toString() +
                            "}"
                }
            }

            /**
             * Same pattern as Zone with three flags, each false unless present in the JSON.
             */
            inner class Mining {
                @SerializedName("C02030")
                var isC02030: Boolean = false

                @SerializedName("C02020")
                var isC02020: Boolean = false

                @SerializedName("C02010")
                var isC02010: Boolean = false

                override fun toString(): String {
                    return "Mining{" +
                            "c02030 = '" + isC02030 + '\''.toString() +
                            ",c02020 = '" + isC02020 + '\''.toString() +
                            ",c02010 = '" + isC02010 + '\''.toString() +
                            "}"
                }
            }
        }
    }
}
