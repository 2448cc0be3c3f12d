/*
 * Dapp endpoints for mining lists, connection and exchange. Each POST takes its URL and a prebuilt
 * JSON body from the caller and yields one parsed reply.
 */
package com.skt.tmaphot.repository.remote.newretrofit.api

import com.skt.tmaphot.repository.model.dapp.DappConnectResponse
import com.skt.tmaphot.repository.model.dapp.DappExchangeResponse
import com.skt.tmaphot.repository.model.dapp.DappMiningResponse
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface DappApi {

    @POST
    fun dappMiningList(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<DappMiningResponse>

    //dapp 연결 요청
    @POST
    fun dappConnect(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<DappConnectResponse>

    /**
     * As with the other two calls, an HTTP or parse failure reaches the subscriber as onError, not
     * as a response.
     */
    @POST
    fun dappExchange(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<DappExchangeResponse>
}
