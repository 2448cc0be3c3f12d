/*
 * Retrofit interface for registration, sending a phone code and looking up the profile. Each call
 * takes its URL from the caller and returns a one-shot Rx Single.
 */
package com.skt.tmaphot.repository.remote.newretrofit.api

import com.skt.tmaphot.repository.model.auth.AuthPhoneResponse
import com.skt.tmaphot.repository.model.auth.AuthRegisterResponse
import com.skt.tmaphot.repository.model.setting.MyInfoResponse
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface AuthApi {

    /**
     * The body is a prebuilt RequestBody, so Retrofit sends its bytes without converting them.
     */
    @POST
    fun register(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<AuthRegisterResponse>

    @POST
    fun sendCode(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<AuthPhoneResponse>

    @GET
    fun myInfo(
        @Url url: String
    ): Single<MyInfoResponse>
}
