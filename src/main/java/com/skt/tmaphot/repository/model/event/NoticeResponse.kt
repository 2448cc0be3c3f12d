package com.skt.tmaphot.repository.model.event

import com.google.gson.annotations.SerializedName

/**
 * 메인 공지 팝업 Response. The popup shows only when subject and content are both non-empty.
 */
data class NoticeResponse(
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
        @SerializedName("subject")
        val subject: String?,
        @SerializedName("content")
        val content: String?,
        @SerializedName("web_url")
        val webUrl: String?
    )
}
