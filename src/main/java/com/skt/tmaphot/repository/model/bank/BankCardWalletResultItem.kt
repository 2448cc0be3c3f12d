/*
 * Holds one wallet or card entry as Gson parses it from JSON. Each property is filled from the key
 * named in its SerializedName annotation, so a Kotlin property can be renamed freely, but editing
 * an annotation string stops that key from being mapped.
 */
package com.skt.tmaphot.repository.model.bank

import com.google.gson.annotations.SerializedName

/**
 * Apart from the Boolean stakable, every value, including balances, rates, amounts and dates, is
 * kept as a String, so callers must parse it before any arithmetic or ordering. Only cardNumber
 * and expirationDate are declared nullable.
 */
data class BankCardWalletResultItem(
    @SerializedName("address")
    val address: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("currency_code")
    val currencyCode: String,

    @SerializedName("currency_description")
    val currencyDescription: String,

    @SerializedName("image_url")
    val imageUrl: String,

    @SerializedName("balance")
    val balance: String,

    @SerializedName("balance_in_fiat")
    val balanceInFiat: String,

    @SerializedName("lockup_amount")
    val lockupAmount: String,

    @SerializedName("lockup_message")
    val lockupMessage: String,

    @SerializedName("address_tag_name")
    val addressTagName: String,

    @SerializedName("address_tag_tooltip_title")
    val addressTagTooltipTitle: String,

    @SerializedName("address_tag_tooltip_description")
    val addressTagTooltipDescription: String,

    @SerializedName("current_exchange_rate")
    val currentExchangeRate: String,

    @SerializedName("stakable")
    val stakable: Boolean,

    @SerializedName("wallet_id")
    val walletId: String,

    @SerializedName("bar_code")
    val barCode: String,

    @SerializedName("balance_krw")
    val balanceKrw: String,

    @SerializedName("krw")
    val krw: String,

    @SerializedName("balance_usd")
    val balanceUsd: String,

    @SerializedName("qr_image_url")
    val qrImageUrl: String,

    @SerializedName("date")
    val date: String,

    @SerializedName("card_state")
    val cardState: String,

    @SerializedName("card_number")
    val cardNumber: String?,

    @SerializedName("expiration_date")
    val expirationDate: String?
)
