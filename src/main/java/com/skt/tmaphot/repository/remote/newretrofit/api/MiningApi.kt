/*
 * Mining endpoints, all POSTs that take a URL and a prebuilt body from the caller. getMining and
 * setMining parse into tumbler reply types, mining and miningDapp share MiningResponse, and
 * miningData returns a list response.
 */
package com.skt.tmaphot.repository.remote.newretrofit.api

import com.skt.tmaphot.repository.model.mining.MiningListResponse
import com.skt.tmaphot.repository.model.mining.MiningResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerGetMiningResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerSetMiningResponse
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface MiningApi {
    @POST
    fun getMining(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<TumblerGetMiningResponse>

    @POST
    fun setMining(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<TumblerSetMiningResponse>

    /**
     * mining and miningDapp have identical signatures and reply types, so only the URL passed in
     * separates them.
     */
    @POST
    fun mining(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<MiningResponse>

    // Dapp을 연결한 경우 Dapp에 채굴데이터를 전송하는 API
    @POST
    fun miningDapp(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<MiningResponse>

    @POST
    fun miningData(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<MiningListResponse>
}
