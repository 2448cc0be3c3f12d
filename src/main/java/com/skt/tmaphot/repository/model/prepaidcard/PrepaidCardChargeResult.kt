/*
 * Gson payload of a charge result, holding the amount, the commission, the commission percent and
 * the charged amount; all four arrive as strings, so callers must parse them before doing
 * arithmetic.
 */
package com.skt.tmaphot.repository.model.prepaidcard

import com.google.gson.annotations.SerializedName

data class PrepaidCardChargeResult(
    @SerializedName("amount")
    val amount : String,
    @SerializedName("change_commission")
    val changeCommission : String,
    @SerializedName("change_commission_percent")
    val changeCommissionPercent : String,
    @SerializedName("charge_amount")
    val chargeAmount : String,
)
