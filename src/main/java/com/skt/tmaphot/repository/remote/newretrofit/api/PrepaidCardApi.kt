/*
 * Prepaid card endpoints for commission info and transfers, card authentication, card applications
 * and state lists. Most calls post a prebuilt body to a caller-given URL. The two application
 * calls instead send multipart forms: a part named body plus photo parts that carry their own
 * names.
 */
package com.skt.tmaphot.repository.remote.newretrofit.api

import com.skt.tmaphot.repository.model.prepaidcard.CommissionInfoResponse
import com.skt.tmaphot.repository.model.prepaidcard.CommissionTransferCheckFCResponse
import com.skt.tmaphot.repository.model.prepaidcard.CommissionTransferFCResponse
import com.skt.tmaphot.repository.model.prepaidcard.EditApplyCardResponse
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidCardAuthResponse
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidCardStateListResponse
import com.skt.tmaphot.repository.model.prepaidcard.RegisterApplyCardResponse
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface PrepaidCardApi {
    @POST
    fun commissionInfo(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<CommissionInfoResponse>

    @POST
    fun commissionTransferCheckFC(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<CommissionTransferCheckFCResponse>

    /**
     * commissionTransferCheckFC and this call take the same arguments, so only the URL and reply
     * type separate the check from the transfer.
     */
    @POST
    fun commissionTransferFC(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<CommissionTransferFCResponse>


    @POST
    fun cardAuth(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<PrepaidCardAuthResponse>

    /**
     * Each non-null element of photos becomes its own part. Retrofit skips null parts, and a null
     * list adds none.
     */
    @Multipart
    @POST
    fun registerApplyCard(
        @Url url: String,
        @Part("body") requestBody: RequestBody,
        @Part photos: List<MultipartBody.Part?>?
    ): Single<RegisterApplyCardResponse>

    /**
     * Takes at most one photo, and passing null sends only the body part.
     */
    @Multipart
    @POST
    fun editApplyCard(
        @Url url: String,
        @Part("body") requestBody: RequestBody,
        @Part photo: MultipartBody.Part?
    ): Single<EditApplyCardResponse>

    @POST
    fun cardStateList(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<PrepaidCardStateListResponse>
}
