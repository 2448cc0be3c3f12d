package com.skt.tmaphot.repository.model.event

import com.google.gson.annotations.SerializedName

/**
 * 이벤트 팝업 Response. imgUrl is the image the event dialog shows while the event is open.
 */
data class EventPopupResponse(
    @SerializedName("status")
    val isStatus: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: Result
) {
    data class Result(
        @SerializedName("is_open")
        val isOpen: Boolean,
        @SerializedName("img_url")
        val imgUrl: String
    )
}
