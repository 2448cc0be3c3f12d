/*
 * Drop endpoints, where two GETs check coupon and tumbler state and one POST sends a body. The
 * caller supplies every URL whole through @Url.
 */
package com.skt.tmaphot.repository.remote.newretrofit.api

import com.skt.tmaphot.repository.model.drop.CouponCheckResponse
import com.skt.tmaphot.repository.model.drop.DropUserResponse
import com.skt.tmaphot.repository.model.drop.TumblerCheckResponse
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface DropApi {
    @GET
    fun couponCheck(
        @Url url: String
    ): Single<CouponCheckResponse>

    //경품 수령 api
    @POST
    fun dropUser(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<DropUserResponse>

    //사용자 텀블러 존재 여부 확인
    @GET
    fun tumblerCheck(
        @Url url: String
    ): Single<TumblerCheckResponse>


}
