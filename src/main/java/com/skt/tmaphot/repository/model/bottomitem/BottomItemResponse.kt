package com.skt.tmaphot.repository.model.bottomitem

import com.google.gson.annotations.SerializedName

/**
 * 지갑 바텀 아이템 Response
 */
data class BottomItemResponse(
        @SerializedName("title")
        var title: String,
        @SerializedName("title_sub")
        var titleSub: String?,
        @SerializedName("title_iv")
        var titleIv: Int?,
        @SerializedName("title_sub_iv")
        var titleSubIv: Int?,
        @SerializedName("sub_iv")
        var subIv: Int?
)
