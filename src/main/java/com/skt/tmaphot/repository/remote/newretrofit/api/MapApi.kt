/*
 * Single map call that posts a caller-built body to a caller-given URL and parses the reply into
 * MainMapListResponse.
 */
package com.skt.tmaphot.repository.remote.newretrofit.api

import com.skt.tmaphot.repository.model.map.MainMapListResponse
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface MapApi {

    @POST
    fun distanceList(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<MainMapListResponse>
}
