/*
 * Declares the startup calls, with each endpoint supplied through @Url. Only versionCheck sends a
 * body, and the other two post with none.
 */
package com.skt.tmaphot.repository.remote.newretrofit.api

import com.skt.tmaphot.repository.model.auth.AuthUserCheckResponse
import com.skt.tmaphot.repository.model.auth.StartAuthResponse
import com.skt.tmaphot.repository.model.version.AppVersionCheckResponse
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface BeginningApi {
    @POST
    fun startAuth(
        @Url url: String
    ): Single<StartAuthResponse>

    @POST
    fun userCheck(
        @Url url: String
    ): Single<AuthUserCheckResponse>

    /**
     * The reply parses into AppVersionCheckResponse, whose result entries carry no fields.
     */
    @POST
    fun versionCheck(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<AppVersionCheckResponse>
}
