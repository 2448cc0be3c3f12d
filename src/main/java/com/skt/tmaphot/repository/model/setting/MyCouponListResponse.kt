/*
 * Models a paged coupon list reply: Gson fills the top-level code, message and status, plus a
 * Result holding the total, the page count and the coupon rows. Result and ListItem are nested
 * classes, not inner ones, so each can be created and serialized without an enclosing instance.
 * Fields whose keys are absent keep their defaults of null, 0 or false.
 */
package com.skt.tmaphot.repository.model.setting

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MyCouponListResponse : Serializable {
    @SerializedName("result")
    var result: Result? = null

    @SerializedName("code")
    var code: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var isStatus: Boolean = false

    class Result : Serializable {
        @SerializedName("total")
        var total: String? = null

        @SerializedName("totalpage")
        var totalpage: Int = 0

        @SerializedName("list")
        var list: List<ListItem>? = null

        class ListItem : Serializable {
            @SerializedName("idx")
            var idx: String? = null

            @SerializedName("goods_price")
            var goodsPrice: String? = null

            @SerializedName("mc_coin1")
            var mcCoin1: String? = null

            /**
             * Unlike mc_coin1 and mc_coin3, mc_coin2 is read as a Double, and it stays 0.0 when
             * the key is absent.
             */
            @SerializedName("mc_coin2")
            var mcCoin2: Double = 0.toDouble()

            @SerializedName("mc_coin3")
            var mcCoin3: String? = null

            @SerializedName("no_req")
            var noReq: String ? = null

            @SerializedName("no_cpn")
            var noCpn: String? = null

            @SerializedName("barcode")
            var barcode: String? = null

            @SerializedName("nm_goods")
            var nmGoods: String? = null

            @SerializedName("nm_goods_company")
            var nmGoodsCompany: String? = null

            @SerializedName("goods_image")
            var goodsImage: String? = null

            @SerializedName("use_flag")
            var isUseFlag: Boolean = false

            @SerializedName("coupon_use")
            var couponUse: String? = null

            @SerializedName("coupon_state")
            var couponState: String? = null

            @SerializedName("use_date")
            var useDate: String? = null

            @SerializedName("valid_end_flag")
            var isValidEndFlag: Boolean = false

            @SerializedName("valid_end")
            var validEnd: String? = null

            /**
             * This has no SerializedName, so it is not tied to a named server key; it starts at 0
             * unless other code sets it.
             */
            var viewTypeCode : Int = 0
        }
    }
}
