/*
 * Holds the Gson-mapped reply for one store's detail: a code, message and status envelope whose
 * Result wraps a single Detail with address, hours, contact data, description, menu, photos,
 * location and zone flags. Every class, down to the innermost items, implements Serializable, so
 * the whole tree can be written with Java serialization. Nested JSON objects map to inner classes,
 * and JSON arrays map to nullable Lists that stay null when the key is absent.
 */
package com.skt.tmaphot.repository.model.franchise

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class StoreCommonDetailResponse : Serializable {
    @SerializedName("result")
    var result: Result? = null

    @SerializedName("code")
    var code = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var isStatus = false

    override fun toString(): String {
        // The label reads StoreDetailResponse, not the class name, so log searches must use that
        // text.
        return "StoreDetailResponse{result = '$result',code = '$code',message = '$message',status = '$isStatus'}"
    }

    /**
     * Inner instances hold a reference to their enclosing object, and Java serialization writes
     * that reference as well, so the enclosing classes must stay Serializable too.
     */
    inner class Result : Serializable {
        @SerializedName("detail")
        var detail: Detail? = null

        override fun toString(): String {
            return "Result{detail = '$detail'}"
        }

        inner class Detail : Serializable {
            @SerializedName("address")
            var address: String? = null

            /**
             * distance is parsed as a Double that defaults to 0.0, whereas Location keeps lat and
             * lng as Strings.
             */
            @SerializedName("distance")
            var distance = 0.0

            @SerializedName("category_temp")
            var categoryTemp: String? = null

            @SerializedName("photo")
            var photo: Photo? = null

            @SerializedName("convenience")
            var convenience: String? = null

            @SerializedName("desc")
            var desc: Desc? = null

            /**
             * menu keeps the JSON array order, and each MenuItem also carries its own index field.
             */
            @SerializedName("menu")
            var menu: List<MenuItem>? = null

            @SerializedName("holiday")
            var holiday: String? = null

            @SerializedName("sid")
            var sid: String? = null

            /**
             * Zone resolves to Result.Zone, which is declared beside Detail rather than inside it,
             * because Detail is nested in Result.
             */
            @SerializedName("zone")
            var zone: Zone? = null

            @SerializedName("name")
            var name: String? = null

            @SerializedName("biz_time")
            var bizTime: String? = null

            @SerializedName("location")
            var location: Location? = null

            @SerializedName("biz_tel")
            var bizTel: String? = null

            @SerializedName("homepage")
            var homepage: String? = null

            /**
             * convenience is the only mapped property left out of this string.
             */
            override fun toString(): String {
                return "Detail{address = '$address',distance = '$distance',category_temp = '$categoryTemp',photo = '$photo',desc = '$desc',menu = '$menu',holiday = '$holiday',sid = '$sid',zone = '$zone',name = '$name',biz_time = '$bizTime',location = '$location',biz_tel = '$bizTel',homepage = '$homepage'}"
            }

            /**
             * Photo splits images into main and list arrays of the same shape; MainItem and
             * ListItem are separate classes although both map photo_uri and count.
             */
            inner class Photo : Serializable {
                @SerializedName("main")
                var main: List<MainItem>? = null

                @SerializedName("list")
                var list: List<ListItem>? = null

                override fun toString(): String {
                    return "Photo{main = '$main',list = '$list'}"
                }

                inner class MainItem : Serializable {
                    @SerializedName("photo_uri")
                    var photoUri: String? = null

                    @SerializedName("count")
                    var count = 0

                    override fun toString(): String {
                        return "MainItem{photo_uri = '$photoUri',count = '$count'}"
                    }
                }

                inner class ListItem : Serializable {
                    @SerializedName("photo_uri")
                    var photoUri: String? = null

                    @SerializedName("count")
                    var count = 0

                    override fun toString(): String {
                        return "ListItem{photo_uri = '$photoUri',count = '$count'}"
                    }
                }
            }

            inner class Desc : Serializable {
                /**
                 * Gson matches the key desc_shorg literally, so changing its spelling leaves
                 * descShorg null.
                 */
                @SerializedName("desc_shorg")
                var descShorg: String? = null

                @SerializedName("desc_long")
                var descLong: String? = null

                override fun toString(): String {
                    return "Desc{desc_shorg = '$descShorg',desc_long = '$descLong'}"
                }
            }

            inner class Holiday : Serializable {
                override fun toString(): String {
                    return "Holiday{}"
                }
            }

            inner class Location : Serializable {
                /**
                 * Coordinates arrive as Strings, so a caller must convert them before any numeric
                 * use.
                 */
                @SerializedName("lng")
                var lng: String? = null

                @SerializedName("lat")
                var lat: String? = null

                override fun toString(): String {
                    return "Location{lng = '$lng',lat = '$lat'}"
                }
            }

            inner class MenuItem : Serializable {
                /**
                 * price is held as text, not as a number.
                 */
                @SerializedName("price")
                var price: String? = null

                @SerializedName("name")
                var name: String? = null

                @SerializedName("index")
                var index = 0

                override fun toString(): String {
                    return "MenuItem{price = '$price',name = '$name',index = '$index'}"
                }
            }
        }

        /**
         * Each flag maps the JSON key of the same code, and a missing key leaves its flag false.
         */
        inner class Zone : Serializable {
            @SerializedName("G01010")
            var isG01010 = false

            @SerializedName("G01020")
            var isG01020 = false

            @SerializedName("G01030")
            var isG01030 = false

            override fun toString(): String {
                return "Zone{g01010 = '$isG01010',g01020 = '$isG01020',g01030 = '$isG01030'}"
            }
        }
    }
}
