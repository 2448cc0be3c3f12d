/*
 * Models a charge history reply: Gson fills code, message, status and a Result whose list holds
 * one ListItem per charge record, each field mapped key by key through SerializedName. The outer
 * toString calls Result's, which prints the list, and a standard List prints each ListItem through
 * its own toString, so a single call dumps the whole reply. Result and ListItem are inner classes,
 * so each instance keeps a reference to its enclosing object.
 */
package com.skt.tmaphot.repository.model.setting

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SOTChargeListResponse : Serializable {
    @SerializedName("result")
    var result: Result? = null

    @SerializedName("code")
    var code: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var isStatus: Boolean = false

    override fun toString(): String {
        return "SOTChargeListResponse{" +
                "result = '" + result + '\''.toString() +
                ",code = '" + code + '\''.toString() +
                ",message = '" + message + '\''.toString() +
                ",status = '" + isStatus + '\''.toString() +
                "}"
    }

    /**
     * Result is inner and the outer class is Serializable, so Java serialization of a Result also
     * writes the SOTChargeListResponse it belongs to.
     */
    inner class Result : Serializable {
        @SerializedName("list")
        var list: List<ListItem>? = null

        override fun toString(): String {
            return "Result{" +
                    "list = '" + list + '\''.toString() +
                    "}"
        }

        inner class ListItem : Serializable {
            @SerializedName("regist_date2")
            var registDate2: String? = null

            /**
             * Dates and prices arrive in paired fields (regist_date1/2, end_date1/2 and price1/2),
             * all kept as text with no parsing here.
             */
            @SerializedName("regist_date1")
            var registDate1: String? = null

            @SerializedName("end_date1")
            var endDate1: String? = null

            @SerializedName("user_charge_sot_status")
            var userChargeSotStatus: String? = null

            @SerializedName("user_charge_sot_pid")
            var userChargeSotPid: String? = null

            @SerializedName("bank_name")
            var bankName: String? = null

            /**
             * index is the only numeric field in a row, and it defaults to 0 when the key is
             * missing.
             */
            @SerializedName("index")
            var index: Int = 0

            @SerializedName("sot")
            var sot: String? = null

            @SerializedName("end_date2")
            var endDate2: String? = null

            @SerializedName("price1")
            var price1: String? = null

            @SerializedName("price2")
            var price2: String? = null

            override fun toString(): String {
                return "ListItem{" +
                        "regist_date2 = '" + registDate2 + '\''.toString() +
                        ",regist_date1 = '" + registDate1 + '\''.toString() +
                        ",end_date1 = '" + endDate1 + '\''.toString() +
                        ",user_charge_sot_status = '" + userChargeSotStatus + '\''.toString() +
                        ",user_charge_sot_pid = '" + userChargeSotPid + '\''.toString() +
                        ",bank_name = '" + bankName + '\''.toString() +
                        ",index = '" + index + '\''.toString() +
                        ",sot = '" + sot + '\''.toString() +
                        ",end_date2 = '" + endDate2 + '\''.toString() +
                        ",price1 = '" + price1 + '\''.toString() +
                        ",price2 = '" + price2 + '\''.toString() +
                        "}"
            }
        }
    }
}
