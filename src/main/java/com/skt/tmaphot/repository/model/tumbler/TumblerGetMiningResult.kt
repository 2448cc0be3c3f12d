/*
 * Inner result that carries its own status flag and the movie_url string from the server.
 */
package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

class TumblerGetMiningResult(
    @SerializedName("status")
    val isStatus: Boolean,
    @SerializedName("movie_url")
    val movieUrl: String
)
