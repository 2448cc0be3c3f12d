/*
 * Models an exchange history reply: Gson maps code, message, status and a Result whose list
 * carries one ListItem per exchange record. Every row field except index is kept as a nullable
 * String, so amounts, balances, won values and times reach callers as text, and any arithmetic or
 * date handling must parse them first. Missing keys leave null, or 0 for index. toString chains
 * the outer object, Result and each ListItem, so one call prints every field.
 */
package com.skt.tmaphot.repository.model.setting

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SOTExchangeListResponse : Serializable {
    @SerializedName("result")
    var result: Result?=null

    @SerializedName("code")
    var code : Int = 0

    @SerializedName("message")
    var message : String? = null

    @SerializedName("status")
    var isStatus : Boolean = false

    override fun toString(): String {
        return "SOTExchageListResponse{" +
                "result = '" + result + '\''.toString() +
                ",code = '" + code + '\''.toString() +
                ",message = '" + message + '\''.toString() +
                ",status = '" + isStatus + '\''.toString() +
                "}"
    }

    /**
     * Result is inner, so it holds a reference to the enclosing response. Java serialization of a
     * Result writes that response too, and creating one needs an outer instance.
     */
    inner class Result : Serializable {
        @SerializedName("list")
        var list : List<ListItem>?=null

        override fun toString(): String {
            return "Result{" +
                    "list = '" + list + '\''.toString() +
                    "}"
        }

        /**
         * ListItem is inner to Result, so each row is tied to the Result that holds it.
         */
        inner class ListItem : Serializable {
            @SerializedName("created_time")
            var createdTime : String?=null

            /**
             * amount, balance, krw1, krw2 and current_krw are all strings, so they are still read
             * if the server sends them as JSON numbers, because Gson's string reading accepts
             * numbers.
             */
            @SerializedName("amount")
            var amount : String?=null

            /**
             * index is the only Int in a row; a non-numeric value under this key makes the parse
             * fail rather than default to 0.
             */
            @SerializedName("index")
            var index : Int = 0

            @SerializedName("item_name")
            var itemName : String?=null

            @SerializedName("transfer_id")
            var transferId : String?=null

            @SerializedName("currency_code")
            var currencyCode : String?=null

            @SerializedName("krw2")
            var krw2 : String?=null

            @SerializedName("exchange_name")
            var exchangeName : String?=null

            @SerializedName("current_krw")
            var currentKrw : String?=null

            @SerializedName("wallet_id")
            var walletId : String?=null

            @SerializedName("krw1")
            var krw1 : String?=null

            @SerializedName("balance")
            var balance : String?=null

            @SerializedName("user_exchange_pid")
            var userExchangePid : String?=null

            @SerializedName("status_time")
            var statusTime : String?=null

            @SerializedName("exchange_code")
            var exchangeCode : String?=null

            @SerializedName("user_exchange_status")
            var userExchangeStatus : String?=null

            @SerializedName("order_id")
            var orderId : String?=null

            @SerializedName("order_type")
            var orderType : String?=null

            @SerializedName("exchange_tran")
            var exchangeTran : String?=null

            /**
             * Each value is wrapped in single quotes, so a null field prints as 'null' and cannot
             * be told apart from the text null.
             */
            override fun toString(): String {
                return "ListItem{" +
                        "created_time = '" + createdTime + '\''.toString() +
                        ",amount = '" + amount + '\''.toString() +
                        ",index = '" + index + '\''.toString() +
                        ",item_name = '" + itemName + '\''.toString() +
                        ",transfer_id = '" + transferId + '\''.toString() +
                        ",currency_code = '" + currencyCode + '\''.toString() +
                        ",krw2 = '" + krw2 + '\''.toString() +
                        ",exchange_name = '" + exchangeName + '\''.toString() +
                        ",current_krw = '" + currentKrw + '\''.toString() +
                        ",wallet_id = '" + walletId + '\''.toString() +
                        ",krw1 = '" + krw1 + '\''.toString() +
                        ",balance = '" + balance + '\''.toString() +
                        ",user_exchange_pid = '" + userExchangePid + '\''.toString() +
                        ",status_time = '" + statusTime + '\''.toString() +
                        ",exchange_code = '" + exchangeCode + '\''.toString() +
                        ",user_exchange_status = '" + userExchangeStatus + '\''.toString() +
                        ",order_id = '" + orderId + '\''.toString() +
                        ",order_type = '" + orderType + '\''.toString() +
                        ",exchange_tran = '" + exchangeTran + '\''.toString() +
                        "}"
            }
        }
    }
}
