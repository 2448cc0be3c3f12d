/*
 * Wallet totals: total_krw arrives as a String, and list is null rather than empty when the key is
 * missing.
 */
package com.skt.tmaphot.repository.model.bank

import com.google.gson.annotations.SerializedName

data class BankCardWalletResult(@SerializedName("total_krw") val totalKrw: String,
                                         @SerializedName("list") val list: ArrayList<BankCardWalletResultItem>?)
