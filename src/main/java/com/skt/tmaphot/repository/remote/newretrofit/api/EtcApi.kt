/*
 * Fetches policy text by path segment. The leading slash makes Retrofit replace any path on the
 * base URL and keep only its host.
 */
package com.skt.tmaphot.repository.remote.newretrofit.api

import com.skt.tmaphot.repository.model.bank.BankPolicyTextResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface EtcApi {
    // 계좌 개설 세부 정책 페이지
    @GET("/service/v1/private/system/check/getPolicyText/{path}")
    fun policyText(
        @Path("path") path: String
    ): Single<BankPolicyTextResponse>
}
