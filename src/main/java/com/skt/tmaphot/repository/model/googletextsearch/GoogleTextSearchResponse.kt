/*
 * Mirrors the JSON returned by a Google Places text search: a top-level status, page token and
 * attribution list wrap a list of Result places, each with address, geometry, photos, plus code,
 * rating and type data. Gson fills every property through @SerializedName, and the private setters
 * leave callers read-only access. Every nested type implements Serializable because Java
 * serialization of the whole tree throws NotSerializableException when it meets a field whose type
 * does not.
 */
package com.skt.tmaphot.repository.model.googletextsearch

import com.google.gson.annotations.SerializedName
import java.io.Serializable

// Google Place API 응답 데이터를 받는 데이터 클래스
class GoogleTextSearchResponse: Serializable {
    class Result: Serializable {
        class Geometry: Serializable {
            class Location: Serializable {
                @SerializedName("lat")
                var lat: Double? = null
                    private set

                @SerializedName("lng")
                var lng: Double? = null
                    private set
            }

            /**
             * Northeast and southwest hold the opposite corners of a bounding box, each as a
             * nullable lat/lng pair that stays null when its key is missing.
             */
            class Viewport: Serializable {
                class Northeast: Serializable {
                    @SerializedName("lat")
                    var lat: Double? = null
                        private set

                    @SerializedName("lng")
                    var lng: Double? = null
                        private set
                }

                class Southwest: Serializable {
                    @SerializedName("lat")
                    var lat: Double? = null
                        private set

                    @SerializedName("lng")
                    var lng: Double? = null
                        private set
                }

                @SerializedName("northeast")
                var northeast: Northeast? = null
                    private set

                @SerializedName("southwest")
                var southwest: Southwest? = null
                    private set
            }

            @SerializedName("location")
            var location: Location? = null
                private set

            @SerializedName("viewport")
            var viewport: Viewport? = null
                private set
        }

        /**
         * Has no properties, so Gson discards every key inside opening_hours; the field only tells
         * whether that object was present.
         */
        class OpeningHours: Serializable {

        }

        class Photos: Serializable {
            @SerializedName("height")
            val height: Int? = 0

            @SerializedName("html_attributions")
            var html_attributions: List<String>? = null
                private set

            @SerializedName("photo_reference")
            var photo_reference: String? = null
                private set

            /**
             * The initializer only copies height's starting 0 when the object is built; Gson then
             * writes each field from its own key, so {"height": 400, "width": 600} yields 400 and
             * 600, and a missing width stays 0.
             */
            @SerializedName("width")
            val width: Int? = height
        }

        class PlusCode: Serializable {
            @SerializedName("compound_code")
            var compound_code: String? = null
                private set

            @SerializedName("global_code")
            var global_code: String? = null
                private set
        }

        @SerializedName("business_status")
        var business_status: String? = null
            private set

        @SerializedName("formatted_address")
        var formatted_address: String? = null
            private set

        @SerializedName("geometry")
        var geometry: Geometry? = null
            private set

        @SerializedName("icon")
        var icon: String? = null
            private set

        @SerializedName("name")
        var name: String? = null
            private set

        @SerializedName("opening_hours")
        var opening_hours: OpeningHours? = null
            private set

        @SerializedName("photos")
        var photos: List<Photos>? = null
            private set

        @SerializedName("place_id")
        var place_id: String? = null
            private set

        @SerializedName("plus_code")
        var plus_code: PlusCode? = null
            private set

        @SerializedName("rating")
        var rating: Double? = null
            private set

        @SerializedName("reference")
        var reference: String? = null
            private set

        @SerializedName("types")
        var types: List<String>? = null
            private set

        /**
         * Declared Double, so an integer count such as 128 in the JSON arrives as 128.0.
         */
        @SerializedName("user_ratings_total")
        var user_ratings_total: Double? = null
            private set
    }

    @SerializedName("html_attributions")
    var html_attributions: List<String>? = null
        private set

    /**
     * Stays null when the reply carries no next_page_token, which is how a caller can tell there
     * is no further page to request.
     */
    @SerializedName("next_page_token")
    var next_page_token: String? = null
        private set

    @SerializedName("results")
    var results: List<Result>? = null
        private set

    /**
     * Kept as the raw string, for example OK, so callers compare text rather than an enum.
     */
    @SerializedName("status")
    var status: String? = null
        private set
}
