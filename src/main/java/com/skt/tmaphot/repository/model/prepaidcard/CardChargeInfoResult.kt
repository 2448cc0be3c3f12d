/*
 * Carries the change commission percent as text, which callers must parse.
 */
package com.skt.tmaphot.repository.model.prepaidcard

import com.google.gson.annotations.SerializedName

data class CardChargeInfoResult(
    @SerializedName("change_commission_percent")
    val changeCommissionPercent: String
)
