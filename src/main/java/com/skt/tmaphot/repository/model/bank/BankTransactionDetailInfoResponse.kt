/*
 * Models the JSON reply for one transaction's details. The outer class takes the common result,
 * code, message and status keys, Result wraps the "list" key, and the List class inside it holds
 * one entry's fields. Gson maps each field by its @SerializedName key, and the three toString
 * methods chain, so printing the outer object prints the whole tree.
 */
package com.skt.tmaphot.repository.model.bank

import com.google.gson.annotations.SerializedName

class BankTransactionDetailInfoResponse {


    @SerializedName("result")
    var result: Result? = null

    @SerializedName("code")
    var code: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var isStatus: Boolean = false

    /**
     * code and status are quoted like the rest, e.g. code = '0' and status = 'false' when those
     * keys are absent.
     */
    override fun toString(): String {
        return "BankTransactionDetailInfoResponse{" +
                "result = '" + result + '\''.toString() +
                ",code = '" + code + '\''.toString() +
                ",message = '" + message + '\''.toString() +
                ",status = '" + isStatus + '\''.toString() +
                "}"
    }

    inner class Result {

        /**
         * Inside Result the name List resolves to the nested class below, not to Kotlin's
         * collection type, so this field holds a single entry object rather than a collection.
         */
        @SerializedName("list")
        var list: List? = null

        override fun toString(): String {
            return "Result{" +
                    "list = '" + list + '\''.toString() +
                    "}"
        }

        //거래 내역 리스트
        inner class List {

            @SerializedName("amount")
            var amount: String? = null

            @SerializedName("category_label")
            var categoryLabel: String? = null

            /**
             * The key is spelled "entrie_id" and must match the JSON exactly for Gson to fill this
             * field.
             */
            @SerializedName("entrie_id")
            var entrieId: String? = null

            @SerializedName("created_at")
            var createdAt: String? = null

            /**
             * Typed Any? so Gson keeps whatever JSON value arrives: a string, a Double for
             * numbers, a map for objects, or null.
             */
            @SerializedName("memo")
            var memo: Any? = null

            @SerializedName("item_name")
            var itemName: String? = null

            @SerializedName("currency_code")
            var currencyCode: String? = null

            @SerializedName("status_label")
            var statusLabel: String? = null

            @SerializedName("event_type")
            var eventType: String? = null

            @SerializedName("event_type_label")
            var eventTypeLabel: String? = null

            @SerializedName("status_text")
            var statusText: String? = null

            @SerializedName("category")
            var category: String? = null

            @SerializedName("user_uid")
            var userUid: String? = null

            @SerializedName("status")
            var status: String? = null

            override fun toString(): String {
                // Fields are printed in declaration order, each in single quotes, with null values
                // shown as null.
                return "List{" +
                        "amount = '" + amount + '\''.toString() +
                        ",category_label = '" + categoryLabel + '\''.toString() +
                        ",entrie_id = '" + entrieId + '\''.toString() +
                        ",created_at = '" + createdAt + '\''.toString() +
                        ",memo = '" + memo + '\''.toString() +
                        ",item_name = '" + itemName + '\''.toString() +
                        ",currency_code = '" + currencyCode + '\''.toString() +
                        ",status_label = '" + statusLabel + '\''.toString() +
                        ",event_type = '" + eventType + '\''.toString() +
                        ",event_type_label = '" + eventTypeLabel + '\''.toString() +
                        ",status_text = '" + statusText + '\''.toString() +
                        ",category = '" + category + '\''.toString() +
                        ",user_uid = '" + userUid + '\''.toString() +
                        ",status = '" + status + '\''.toString() +
                        "}"
            }
        }
    }
}
