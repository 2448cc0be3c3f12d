/*
 * Models the JSON reply for a list of transactions. The outer class holds the common result, code,
 * message and status keys, Result holds the "list" array, and each ListItem holds one transaction.
 * Gson fills fields by their @SerializedName keys, and the toString methods chain from the outer
 * class down through the list to each item.
 */
package com.skt.tmaphot.repository.model.bank

import com.google.gson.annotations.SerializedName

class BankTransactionListResponse {
    @SerializedName("result")
    var result: Result? = null

    @SerializedName("code")
    var code: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var isStatus: Boolean = false
    override fun toString(): String {
        return "BankTransactionListResponse{" +
                "result = '" + result + '\''.toString() +
                ",code = '" + code + '\''.toString() +
                ",message = '" + message + '\''.toString() +
                ",status = '" + isStatus + '\''.toString() +
                "}"
    }

    inner class Result {
        @SerializedName("list")
        var list: List<ListItem>? = null

        override fun toString(): String {
            // Printing the list uses the collection's own toString, which calls ListItem.toString
            // for each element inside brackets, e.g. list = '[ListItem{...}, ListItem{...}]'.
            return "Result{" +
                    "list = '" + list + '\''.toString() +
                    "}"
        }

        inner class ListItem {
            @SerializedName("amount")
            var amount: String? = null

            @SerializedName("category_label")
            var categoryLabel: String? = null

            @SerializedName("created_at")
            var createdAt: String? = null

            /**
             * Typed Any? so any JSON value type is kept as Gson reads it.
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

            /**
             * Unlike the other fields, this one is declared non-null with an empty default.
             */
            @SerializedName("entrie_id")
            var entrieId: String = ""

            override fun toString(): String {
                // entrie_id is printed third, after category_label, even though the field is
                // declared last; the other fields follow declaration order.
                return "ListItem{" +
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
