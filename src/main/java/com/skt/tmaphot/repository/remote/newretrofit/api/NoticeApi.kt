/*
 * Read-only notice, popup and banner GETs. Each call sends no body, takes its whole URL from the
 * caller and emits one parsed reply through an Rx Single.
 */
package com.skt.tmaphot.repository.remote.newretrofit.api

import com.skt.tmaphot.repository.model.banner.BannerListResponse
import com.skt.tmaphot.repository.model.event.EventPopupResponse
import com.skt.tmaphot.repository.model.event.MainRollingNoticeResponse
import com.skt.tmaphot.repository.model.event.NoticeResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface NoticeApi {


    /**
     * A relative url resolves against the client's base URL.
     */
    @GET
    fun mainRollingNotice(
        @Url url: String
    ): Single<MainRollingNoticeResponse>

    @GET
    fun notice(
        @Url url: String
    ): Single<NoticeResponse>

    // 팝업창 (공지사항) 설정
    @GET
    fun eventPopup(
        @Url url: String
    ): Single<EventPopupResponse>

    // 메인 배너 리스트
    @GET
    fun bannerList(
        @Url url: String
    ): Single<BannerListResponse>
}
