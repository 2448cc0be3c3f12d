/*
 * Carries an optional order id and the entries under state_list, which Gson reads into
 * listPrepaid.
 */
package com.skt.tmaphot.repository.model.prepaidcard

import com.google.gson.annotations.SerializedName

data class PrepaidCardStateListResult(
    @SerializedName("order_id")
    val orderId: String?,
    @SerializedName("state_list")
    val listPrepaid: List<PrepaidCardStateListResultItem>
)
