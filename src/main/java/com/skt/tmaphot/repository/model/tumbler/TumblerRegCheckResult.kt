/*
 * Result object of a registration-check reply, holding only the is_reg flag.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

data class TumblerRegCheckResult(

    @SerializedName("is_reg")
    val isReg: Boolean

)
