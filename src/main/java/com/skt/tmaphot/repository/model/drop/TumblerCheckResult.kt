/*
 * Single flag read by Gson from the is_use_tumbler key of the result.
 */
package com.skt.tmaphot.repository.model.drop

import com.google.gson.annotations.SerializedName

data class TumblerCheckResult(
    @SerializedName("is_use_tumbler")
    val isUseTumbler: Boolean
)
