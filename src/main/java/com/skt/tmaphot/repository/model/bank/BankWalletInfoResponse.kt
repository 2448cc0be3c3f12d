/*
 * Gson parses the bank-linked wallet JSON into this envelope. The code, message and status fields
 * describe the call, and result carries a KRW total plus one ListItem per wallet. Every class
 * implements Serializable, so the parsed tree can be passed through Java serialization as a whole.
 * Amounts stay strings exactly as received, so any arithmetic needs parsing first.
 */
package com.skt.tmaphot.repository.model.bank

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 은행연동 지갑 정보 Response
 */
class BankWalletInfoResponse: Serializable {
    /**
     * Stays null when the payload has no result key, so read totals only after a null check.
     */
    @SerializedName("result")
    var result: Result? = null
    /**
     * Gson sets fields directly, so a missing key leaves code at 0 and status at false.
     */
    @SerializedName("code")
    var code: Int = 0
    @SerializedName("message")
    var message: String? = null
    /**
     * The JSON key status lands in isStatus; the SerializedName pins the key regardless of the
     * Kotlin name.
     */
    @SerializedName("status")
    var isStatus: Boolean = false

    class Result : Serializable {
        @SerializedName("total_krw")
        var totalKrw: String? = null
        /**
         * Null when the key is absent, which is distinct from an empty wallet list.
         */
        @SerializedName("list")
        var list: List<ListItem>? = null

        /**
         * Labels use the JSON key names rather than the property names, so logged output lines up
         * with the server payload; null fields print as null.
         */
        override fun toString(): String {
            return "Result{" +
                    "total_krw = '" + totalKrw + '\'' +
                    ",list = '" + list + '\'' +
                    "}"
        }

        /**
         * One wallet entry; each balance field is a separate raw string from the payload, and any
         * of them may be null.
         */
        class ListItem : Serializable {
            @SerializedName("address_tag_tooltip_description")
            var addressTagTooltipDescription: String? = null
            @SerializedName("address")
            var address: String? = null
            @SerializedName("image_url")
            var imageUrl: String? = null
            @SerializedName("balance_krw")
            var balanceKrw: String? = null
            @SerializedName("lockup_message")
            var lockupMessage: String? = null
            @SerializedName("balance_usd")
            var balanceUsd: String? = null
            @SerializedName("balance_in_fiat")
            var balanceInFiat: String? = null
            @SerializedName("currency_code")
            var currencyCode: String? = null
            @SerializedName("krw")
            var krw: String? = null
            @SerializedName("wallet_id")
            var walletId: String? = null
            @SerializedName("balance")
            var balance: String? = null
            @SerializedName("lockup_amount")
            var lockupAmount: String? = null
            @SerializedName("currency_description")
            var currencyDescription: String? = null
            @SerializedName("name")
            var name: String? = null
            @SerializedName("bar_code")
            var barCode: String? = null
            @SerializedName("address_tag_tooltip_title")
            var addressTagTooltipTitle: String? = null
            @SerializedName("address_tag_name")
            var addressTagName: String? = null
            @SerializedName("qr_image_url")
            var qrImageUrl: String? = null

            /**
             * Includes every field of the entry in declaration order.
             */
            override fun toString(): String {
                return "ListItem{" +
                        "address_tag_tooltip_description = '" + addressTagTooltipDescription + '\'' +
                        ",address = '" + address + '\'' +
                        ",image_url = '" + imageUrl + '\'' +
                        ",balance_krw = '" + balanceKrw + '\'' +
                        ",lockup_message = '" + lockupMessage + '\'' +
                        ",balance_usd = '" + balanceUsd + '\'' +
                        ",balance_in_fiat = '" + balanceInFiat + '\'' +
                        ",currency_code = '" + currencyCode + '\'' +
                        ",krw = '" + krw + '\'' +
                        ",wallet_id = '" + walletId + '\'' +
                        ",balance = '" + balance + '\'' +
                        ",lockup_amount = '" + lockupAmount + '\'' +
                        ",currency_description = '" + currencyDescription + '\'' +
                        ",name = '" + name + '\'' +
                        ",bar_code = '" + barCode + '\'' +
                        ",address_tag_tooltip_title = '" + addressTagTooltipTitle + '\'' +
                        ",address_tag_name = '" + addressTagName + '\'' +
                        ",qr_image_url = '" + qrImageUrl + '\'' +
                        "}"
            }
        }
    }
}
