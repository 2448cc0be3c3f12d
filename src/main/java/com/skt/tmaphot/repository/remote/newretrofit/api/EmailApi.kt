/*
 * Both email calls post a caller-built body to a caller-given URL. They parse the reply into the
 * same EmailResiterResponse type, so callers tell them apart only by URL.
 */
package com.skt.tmaphot.repository.remote.newretrofit.api

import com.skt.tmaphot.repository.model.setting.EmailResiterResponse
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface EmailApi {

    @POST
    fun emailRegisterCode(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<EmailResiterResponse>

    @POST
    fun emailRegister(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<EmailResiterResponse>
}
