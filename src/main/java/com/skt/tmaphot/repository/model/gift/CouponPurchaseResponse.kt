/*
 * Carries the purchase reply: the shared code, message and status envelope plus a Result with the
 * coin values, the barcode and the goods name, all bound by @SerializedName and read back through
 * toString.
 */
package com.skt.tmaphot.repository.model.gift

import com.google.gson.annotations.SerializedName

/*
    Model for the coupon purchase response
 */
class CouponPurchaseResponse
{
    @SerializedName("result")
    var result: Result? = null

    @SerializedName("code")
    var code = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var isStatus = false

    override fun toString(): String {
        return "CouponPurchaseResponse{" +
                "result = '" + result + '\'' +
                ",code = '" + code + '\'' +
                ",message = '" + message + '\'' +
                ",status = '" + isStatus + '\'' +
                "}"
    }

    // An inner class, so each Result holds a reference to the CouponPurchaseResponse that created
    // it.
    inner class Result {
        @SerializedName("mc_coin1")
        var mcCoin1:String? = null

        /**
         * Stored as a Double while its siblings are strings; toString still wraps it in quotes, so
         * 1500.0 prints as mcCoin2='1500.0'.
         */
        @SerializedName("mc_coin2")
        var mcCoin2 = 0.0

        @SerializedName("mc_coin3")
        var mcCoin3:String? = null

        @SerializedName("barcode")
        var barcode:String? = null

        @SerializedName("nm_goods")
        var nmGoods:String? = null

        override fun toString(): String {
            return "Result{" +
                    "mcCoin1=\'" + mcCoin1 + '\''.toString() +
                    ", mcCoin2=\'" + mcCoin2 + '\''.toString() +
                    ", mcCoin3=\'" + mcCoin3 + '\''.toString() +
                    ", barcode=\'" + barcode + '\''.toString() +
                    ", nmGoods=\'" + nmGoods + '\''.toString() +
                    "}"
        }
    }
}
