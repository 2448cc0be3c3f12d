/*
 * Two coupon flags read by Gson from snake_case keys; an absent key leaves false.
 */
package com.skt.tmaphot.repository.model.drop

import com.google.gson.annotations.SerializedName

data class CouponCheckResult(
    @SerializedName("is_use_coupon")
    val isUseCoupon: Boolean,
    @SerializedName("is_not_discern_coupon")
    val isNotDiscernCoupon: Boolean
)
