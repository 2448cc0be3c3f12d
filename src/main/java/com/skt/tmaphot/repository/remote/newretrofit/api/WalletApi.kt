/*
 * Declares the Retrofit endpoints for wallet and bank operations: SOT payment, bank-to-wallet
 * transfers, prepaid card charging, transaction history, wallet connection, membership-card
 * exchange, tumbler transfer and bank terms. Every method takes its address through @Url, so the
 * caller picks the endpoint string. Every POST except registerTermsAgree also sends a JSON
 * RequestBody that the caller builds. Each returns an RxJava Single, so nothing is sent until
 * subscription, and each new subscription issues a fresh request. Responses are decoded into model
 * types for every call except disConnect, which hands back the raw body.
 */
package com.skt.tmaphot.repository.remote.newretrofit.api

import com.skt.tmaphot.repository.model.bank.BankCardWalletResponse
import com.skt.tmaphot.repository.model.bank.BankExchangeOrderResponse
import com.skt.tmaphot.repository.model.bank.BankExchangeRateResponse
import com.skt.tmaphot.repository.model.bank.BankExchangeResultResponse
import com.skt.tmaphot.repository.model.bank.BankRequestTransferResponse
import com.skt.tmaphot.repository.model.bank.BankTransactionDetailInfoResponse
import com.skt.tmaphot.repository.model.bank.BankTransactionListResponse
import com.skt.tmaphot.repository.model.bank.BankWalletConnectResponse
import com.skt.tmaphot.repository.model.bank.BankWalletConnectedResponse
import com.skt.tmaphot.repository.model.bank.BankWalletInfoResponse
import com.skt.tmaphot.repository.model.payment.BankResultTransferResponse
import com.skt.tmaphot.repository.model.payment.SOTPaymentResponse
import com.skt.tmaphot.repository.model.prepaidcard.CardChargeInfoResponse
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidCardChargeListResponse
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidCardChargeResponse
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidCardChargeTransferCheckFcResponse
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidCardChargeTransferFcResponse
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidRegisterChargeResponse
import com.skt.tmaphot.repository.model.terms.RegisterTermsAgreeResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerCheckProductTransferFCResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerTransferFcResponse

import io.reactivex.Single

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface WalletApi {
    //SOT 전송
    //실 결제 진행
    @POST
    fun transferFC(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<SOTPaymentResponse>

    //은행 계좌 -> 지갑 전송 요청
    @POST
    fun transferEX(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<BankRequestTransferResponse>

    //은행 계좌 -> 지갑 최종 전송
    @POST
    fun transferCheckFC(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<BankResultTransferResponse>

    //후불 금액 충전 내역 리스트
    @POST
    fun cardChargeList(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<PrepaidCardChargeListResponse>

    //후불 금액 충전 비율
    @POST
    fun cardChargeRate(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<PrepaidCardChargeResponse>

    //contract 주소로 wallet id 가져오기
    @POST
    fun bankWalletId(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<BankWalletInfoResponse>

    //후불 금액 충전 정보
    @GET
    fun cardChargeInfo(
        @Url url: String
    ): Single<CardChargeInfoResponse>

    //충전 등록
    @POST
    fun registerCharge(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<PrepaidRegisterChargeResponse>

    //후불 금액 충전
    @POST
    fun cardTransferFC(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<PrepaidCardChargeTransferFcResponse>

    //충전 금액 결제 확인
    @POST
    fun cardTransferCheckFC(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<PrepaidCardChargeTransferCheckFcResponse>

    //거래내역 전체 보기
    @POST
    fun entry(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<BankTransactionListResponse>

    //지갑 연결된 갯수 체크
    @POST
    fun connected(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<BankWalletConnectedResponse>

    //연결 가능한 지갑 리스트 보여주기
    @POST
    fun cardWallet(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<BankCardWalletResponse>

    //멤버십 카드 지갑 연결하기 전에 환전 리스트 받아오기
    @POST
    fun exchangeRate(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<BankExchangeRateResponse>

    //멤버십 카드 환전 요청
    @POST
    fun exchangeOrder(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<BankExchangeOrderResponse>

    //멤버십 카드 지갑 연결해서 환전된 sot 전송
    @POST
    fun sendExchange(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<BankExchangeResultResponse>

    //MOT 정보 보기
    @POST
    fun walletInfo(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<BankWalletInfoResponse>

    //거래내역 상세 보기
    @POST
    fun entryDetail(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<BankTransactionDetailInfoResponse>

    //연결 해제
    @POST
    fun disConnect(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<ResponseBody>

    //텀블러 전송
    @POST
    fun productTransferFC(
        @Url url: String,
        @Body requestRawJson: RequestBody
    ): Single<TumblerTransferFcResponse>

    //상품 거래 확정
    @POST
    fun checkProductTransferFC(@Url url: String,@Body requestRawJson: RequestBody ): Single<TumblerCheckProductTransferFCResponse>

    //connect 주소로 연결 체크
    @POST
    fun connect(@Url url: String,@Body requestRawJson: RequestBody ): Single<BankWalletConnectResponse>

    //뱅크 약관 얻기
    @POST
    fun registerTermsAgree(@Url url: String): Single<RegisterTermsAgreeResponse>
    
}
