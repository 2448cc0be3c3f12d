/*
 * Holds the banner items; list stays null when the JSON lacks it.
 */
package com.skt.tmaphot.repository.model.banner

import com.google.gson.annotations.SerializedName

/**
 * 배너 리스트 Result
 */
class BannerResultResponse {
    @SerializedName("list")
    var list: List<BannerItemResponse>? = null
}
