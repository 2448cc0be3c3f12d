/*
 * Models the brand category reply: the code, message and status envelope wraps a Result holding a
 * list of ListItem entries, each naming a goods company with its image, count and index. Result
 * and ListItem are plain nested classes, so they hold no reference to an outer instance.
 */
package com.skt.tmaphot.repository.model.gift

import com.google.gson.annotations.SerializedName

class CouponSOPBrandCategoryResponse
{
    @SerializedName("result")
    var result:Result? = null

    @SerializedName("code")
    var code = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var isStatus = false

    override fun toString(): String {
        return "CouponSOPBrandCategoryResponse{" +
                "result = '" + result + '\'' +
                ",code = '" + code + '\'' +
                ",message = '" + message + '\'' +
                ",status = '" + isStatus + '\'' +
                "}"
    }

    class Result
    {
        @SerializedName("list")
        var list: List<ListItem>? = null

        override fun toString(): String {
            return "Result{" +
                    "list = '" + list + '\'' +
                    "}"
        }

        class ListItem
        {
            // Non-null with an empty-string default, so a reply without this key leaves it empty
            // rather than null; goodsCompany follows the same rule.
            @SerializedName("nm_goods_company")
            var nmGoodsCompany = ""

            @SerializedName("list_count")
            var listCount:String? = null

            @SerializedName("image_url")
            var imageUrl:String? = null

            @SerializedName("goods_company")
            var goodsCompany = ""

            @SerializedName("index")
            var index = 0

            // Labels use the JSON key names rather than the Kotlin property names, so an entry at
            // position 3 prints as index = '3'.
            override fun toString(): String {
                return "ListItem{" +
                        "nm_goods_company = '" + nmGoodsCompany + '\'' +
                        ",list_count = '" + listCount + '\'' +
                        ",image_url = '" + imageUrl + '\'' +
                        ",goods_company = '" + goodsCompany + '\'' +
                        ",index = '" + index + '\'' +
                        "}"
            }
        }
    }
}
