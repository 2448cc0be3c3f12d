/*
 * Declares the Retrofit endpoints for tumbler products: registering, sale-limit checks, details,
 * jackpot browsing and buying, QR matching, and the end, buy and use lists. Nearly every call
 * takes its full address through @Url and, for POSTs, a JSON RequestBody that the caller builds,
 * so URL building and serialization happen elsewhere. Each call returns an RxJava Single that
 * sends the request only when subscribed and emits one parsed response or an error.
 */
package com.skt.tmaphot.repository.remote.newretrofit.api

import com.skt.tmaphot.repository.model.tumbler.TumblerBuyInfoResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerBuyListResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerBuyResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerDetailResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerEndListResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerJackpotDetailResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerJackpotMainResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerMegaJackpotCheckResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerRegCheckResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerRegisterResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerUseListResponse

import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface TumblerApi {
    //상품 신규 등록
    @POST
    fun productRegister(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<TumblerRegisterResponse>

    //장당 판매 가능 수량 체크하기
    @GET
    fun regProductCheck(
        @Url url: String
    ): Single<TumblerRegCheckResponse>

    //텀블러 등록 내역 상세 보기
    @POST
    fun productDetail(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<TumblerDetailResponse>

    //구매 가능한 텀블러 잭팟 메인
    @GET
    fun jackpotMain(
        @Url url: String
    ): Single<TumblerJackpotMainResponse>

    //구매 가능한 텀블러 잭팟 리스트
    @POST
    fun jackpotDetail(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<TumblerJackpotDetailResponse>

    //잭팟 상품 구매
    @POST
    fun tumblerBuy(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<TumblerBuyResponse>

    //메가 잭팟 여부 체크
    @GET
    fun megaJackpotCheck(
        @Url url: String
    ): Single<TumblerMegaJackpotCheckResponse>

    // -------------------------------------------------------------------------

    // 이미 등록된 텀블러와 QR로 읽은 데이터가 일치하는지 체크
    @POST
    fun qrCheck(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<TumblerResponse>

    //텀블러 사용 종료
    @GET
    fun endList(
        @Url url: String
    ): Single<TumblerEndListResponse>

    //텀블러를 구매한 이력 리스트
    @POST("/product/buyList/{page}")
    fun tumblerBuyList(
        @Path("page") page: Int
    ): Single<TumblerBuyListResponse>

    //상품 구매 정보
    @GET
    fun productBuyInfo(
        @Url url: String
    ): Single<TumblerBuyInfoResponse>

    //사용 내역 리스트
    @GET
    fun useList(
        @Url url: String,
    ): Single<TumblerUseListResponse>

}
