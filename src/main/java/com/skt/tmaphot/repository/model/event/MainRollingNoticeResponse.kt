/*
 * Gson model for the rolling notice list: the status, code and message envelope plus a result that
 * holds the notices.
 */
package com.skt.tmaphot.repository.model.event

import com.google.gson.annotations.SerializedName

/**
 * 메인 롤링 공지 리스트 Response.
 */
data class MainRollingNoticeResponse(
    @SerializedName("status")
    val isStatus: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: Result
) {
    /**
     * Wraps the notice_list array, with each element mapped to one MainRollingNoticeResultItem in
     * the order received.
     */
    data class Result(
        @SerializedName("notice_list")
        val noticeList: List<MainRollingNoticeResultItem>
    )
}
