/*
 * Gson model that wraps the list of charge entries found under the JSON key charge_list.
 */
package com.skt.tmaphot.repository.model.prepaidcard

import com.google.gson.annotations.SerializedName

data class PrepaidCardChargeListResult(
    @SerializedName("charge_list")
    val chargeList : ArrayList<PrepaidCardChargeListResultItem>
)
