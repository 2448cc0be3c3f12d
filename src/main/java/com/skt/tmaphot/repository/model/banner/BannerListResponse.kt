/*
 * Gson maps the banner list call's envelope here, and result, when present, wraps the
 * BannerItemResponse list.
 */
package com.skt.tmaphot.repository.model.banner

import com.google.gson.annotations.SerializedName

/**
 * 배너 리스트 Response
 */
class BannerListResponse {
    @SerializedName("result")
    var result: BannerResultResponse? = null
    @SerializedName("code")
    var code: Int = 0
    @SerializedName("message")
    var message: String? = null
    @SerializedName("status")
    var isStatus: Boolean = false
}
