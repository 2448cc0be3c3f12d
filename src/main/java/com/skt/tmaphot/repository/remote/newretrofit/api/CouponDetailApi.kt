/*
 * Retrofit interface for coupon, store and franchise lookups and for issuing coupons. Some methods
 * take a caller-built URL via @Url, while others fix a relative path and fill {idx}, {sid}, {unit}
 * or {path} from arguments. Retrofit resolves the fixed paths against the client's base URL. POST
 * bodies are prebuilt RequestBody objects sent as they are, and every call returns an Rx Single
 * that emits one parsed response.
 */
package com.skt.tmaphot.repository.remote.newretrofit.api

import com.skt.tmaphot.repository.model.franchise.FranchiseStoreListResponse
import com.skt.tmaphot.repository.model.franchise.StoreCommonDetailResponse
import com.skt.tmaphot.repository.model.franchise.StoreDetailResponse
import com.skt.tmaphot.repository.model.gift.CouponBestResponse
import com.skt.tmaphot.repository.model.gift.CouponCategoryResponse
import com.skt.tmaphot.repository.model.gift.CouponCategorySearchResponse
import com.skt.tmaphot.repository.model.gift.CouponDetailResponse
import com.skt.tmaphot.repository.model.gift.CouponPurchaseResponse
import com.skt.tmaphot.repository.model.gift.CouponSOPBrandCategoryResponse
import com.skt.tmaphot.repository.model.setting.MyCouponListResponse
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface CouponDetailApi {

    @POST
    fun couponPublish(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<CouponPurchaseResponse>

    /**
     * Retrofit URL-encodes the path value, so idx "12" requests
     * service/v1/private/salepay/coupon/12/detail.
     */
    @GET("service/v1/private/salepay/coupon/{idx}/detail")
    fun couponDetail(
        @Path("idx") idx: String
    ): Single<CouponDetailResponse>

    @POST
    fun couponBrand(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<CouponSOPBrandCategoryResponse>

    // 사용처 매장 조회(상품권)
    @POST("service/v1/private/salepay/coupon/store/{sid}/detail")
    fun storeDetail(
        @Path("sid") sid: String?,
        @Body requestRawJson: RequestBody
    ): Single<StoreDetailResponse>

    @POST("service/v1/private/franchisee/{sid}/detail")
    fun franchiseeDetail(
        @Path("sid") sid: String,
        @Body requestRawJson: RequestBody
    ): Single<StoreCommonDetailResponse>

    /**
     * The Int unit is written into the path as decimal text, so 5 gives .../distance/list/5.
     */
    @POST("service/v1/private/franchisee/find/distance/list/{unit}")
    fun franchiseStore(
        @Path("unit") unit: Int,
        @Body requestRawJson: RequestBody
    ): Single<FranchiseStoreListResponse>

    /**
     * couponSearch and categoryList both parse into CouponCategorySearchResponse, so only the URL
     * and body tell them apart.
     */
    @POST
    fun couponSearch(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<CouponCategorySearchResponse>

    /**
     * Posts with no body at all, and the URL alone selects the list.
     */
    @POST
    fun couponBestList(
        @Url url: String
    ): Single<CouponBestResponse>

    @POST
    fun categoryList(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<CouponCategorySearchResponse>

    // 카테고리 리스트 조회(상품권, 기프티콘, 카드)-상품전체보기
    @GET
    fun couponCategoryList(
        @Url url: String
    ): Single<CouponCategoryResponse>

    // 나의 쿠폰 페이징 처리된 구매내역 조회(사용가능한 상품권 조회)
    @POST("service/v1/private/salepay/coupon/historypage/{path}")
    fun myCouponListPaging(
        @Path("path") path: Int,
        @Body requestRawJson: RequestBody
    ): Single<MyCouponListResponse>

}
