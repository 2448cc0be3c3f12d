/*
 * Gson envelope for the bank and card wallet reply; as a data class it gains value equality and
 * copy, which the auth response classes lack.
 */
package com.skt.tmaphot.repository.model.bank

import com.google.gson.annotations.SerializedName

data class BankCardWalletResponse(@SerializedName("status") val isStatus: Boolean,
                                           @SerializedName("code") val code: Int,
                                           @SerializedName("message") val message: String,
                                           @SerializedName("result") val result: BankCardWalletResult)
