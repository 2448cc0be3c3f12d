package com.skt.tmaphot.repository.model.event

import com.google.gson.annotations.SerializedName

/**
 * One rolling notice; pid is the notice number its board page opens with.
 */
data class MainRollingNoticeResultItem(
    @SerializedName("subject")
    val subject: String,
    @SerializedName("pid")
    val pid: Int
)
