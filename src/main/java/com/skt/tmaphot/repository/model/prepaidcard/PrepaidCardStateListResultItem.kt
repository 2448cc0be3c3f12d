/*
 * Gson fills one entry of a card's state history, keeping its time and state name as strings.
 */
package com.skt.tmaphot.repository.model.prepaidcard

import com.google.gson.annotations.SerializedName

/**
 * reason and editArticle may be null. activeEdit and activeGuide are plain flags taken from the
 * reply.
 */
data class PrepaidCardStateListResultItem(
    @SerializedName("created_time")
    val createdTime: String,
    @SerializedName("state_name")
    val stateName: String,
    @SerializedName("reason")
    val reason: String?,
    @SerializedName("edit_article")
    val editArticle: List<String>?,
    @SerializedName("active_edit")
    val activeEdit: Boolean,
    @SerializedName("active_guide")
    val activeGuide: Boolean
)
