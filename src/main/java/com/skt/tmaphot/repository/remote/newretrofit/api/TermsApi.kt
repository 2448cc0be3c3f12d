/*
 * Sends a terms agreement as a caller-built body to a caller-given URL and parses the reply into
 * RegisterTermsAgreeResponse.
 */
package com.skt.tmaphot.repository.remote.newretrofit.api

import com.skt.tmaphot.repository.model.terms.RegisterTermsAgreeResponse
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface TermsApi {

    @POST
    fun registerTermsAgree(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<RegisterTermsAgreeResponse>
}
