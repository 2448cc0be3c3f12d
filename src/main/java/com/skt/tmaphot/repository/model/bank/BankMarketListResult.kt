/*
 * Inner result object whose only content is the JSON array under key list.
 */
package com.skt.tmaphot.repository.model.bank

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BankMarketListResult(
        @SerializedName("list")
        val list: List<BankMarketListResultItem>
) : Serializable
