/*
 * Models a Gson-mapped response envelope of code, message and status flag whose result describes
 * one mined item by amount, user id, image URL, type label, mining id and currency code, all kept
 * as strings that stay null when their keys are missing.
 */
package com.skt.tmaphot.repository.model.mining

import com.google.gson.annotations.SerializedName

class MiningResponse {
    @SerializedName("result") var result: Result? = null
    @SerializedName("code") var code: Int = 0
    @SerializedName("message") var message: String? = null
    @SerializedName("status") var isStatus: Boolean = false

    override fun toString(): String {
        return "MiningResponse{" +
                "result = '" + result + '\'' +
                ",code = '" + code + '\'' +
                ",message = '" + message + '\'' +
                ",status = '" + isStatus + '\'' +
                "}"
    }

    /**
     * Declared inner, so each instance holds a reference to an enclosing MiningResponse.
     */
    inner class Result {
        @SerializedName("amount") var amount: String? = null
        @SerializedName("fr_user_uid") var frUserUid: String? = null
        @SerializedName("image_url") var imageUrl: String? = null
        @SerializedName("type_label") var typeLabel: String? = null
        @SerializedName("mining_id") var miningId: String? = null
        @SerializedName("currency_code") var currencyCode: String? = null

        /**
         * Labels fields by their JSON key names rather than the Kotlin property names.
         */
        override fun toString(): String {
            return "Result{" +
                    "amount = '" + amount + '\'' +
                    ",fr_user_uid = '" + frUserUid + '\'' +
                    ",image_url = '" + imageUrl + '\'' +
                    ",type_label = '" + typeLabel + '\'' +
                    ",mining_id = '" + miningId + '\'' +
                    ",currency_code = '" + currencyCode + '\'' +
                    "}"
        }
    }
}
