/*
 * Repository sits between callers and two data sources. Every network operation is forwarded
 * unchanged to RemoteDataManager, and a small set of stored values is read and written through
 * LocalDataManager: connection and login flags, login type, two popup time values, user Iv, uid
 * and wallet id. No method adds operators, caching, retries, schedulers or error mapping. Each
 * returned Single is therefore exactly the one the remote manager produced, and its timing and
 * failures reach the subscriber unchanged. The class holds no state of its own, and any order
 * between calls, such as a check request before its matching transfer, is left to callers.
 */
package com.skt.tmaphot.repository

import com.skt.tmaphot.repository.model.auth.AuthPhoneResponse
import com.skt.tmaphot.repository.model.auth.AuthRegisterResponse
import com.skt.tmaphot.repository.model.auth.AuthUserCheckResponse
import com.skt.tmaphot.repository.model.auth.StartAuthResponse
import com.skt.tmaphot.repository.model.bank.BankCardWalletResponse
import com.skt.tmaphot.repository.model.bank.BankExchangeOrderResponse
import com.skt.tmaphot.repository.model.bank.BankExchangeRateResponse
import com.skt.tmaphot.repository.model.bank.BankExchangeResultResponse
import com.skt.tmaphot.repository.model.bank.BankPolicyTextResponse
import com.skt.tmaphot.repository.model.bank.BankRequestTransferResponse
import com.skt.tmaphot.repository.model.bank.BankTransactionDetailInfoResponse
import com.skt.tmaphot.repository.model.bank.BankTransactionListResponse
import com.skt.tmaphot.repository.model.bank.BankWalletConnectResponse
import com.skt.tmaphot.repository.model.bank.BankWalletConnectedResponse
import com.skt.tmaphot.repository.model.bank.BankWalletInfoResponse
import com.skt.tmaphot.repository.model.banner.BannerListResponse
import com.skt.tmaphot.repository.model.dapp.DappConnectResponse
import com.skt.tmaphot.repository.model.dapp.DappExchangeResponse
import com.skt.tmaphot.repository.model.dapp.DappMiningResponse
import com.skt.tmaphot.repository.model.drop.CouponCheckResponse
import com.skt.tmaphot.repository.model.drop.DropUserResponse
import com.skt.tmaphot.repository.model.drop.TumblerCheckResponse
import com.skt.tmaphot.repository.model.event.EventPopupResponse
import com.skt.tmaphot.repository.model.event.MainRollingNoticeResponse
import com.skt.tmaphot.repository.model.event.NoticeResponse
import com.skt.tmaphot.repository.model.franchise.FranchiseStoreListResponse
import com.skt.tmaphot.repository.model.franchise.StoreCommonDetailResponse
import com.skt.tmaphot.repository.model.franchise.StoreDetailResponse
import com.skt.tmaphot.repository.model.gift.CouponBestResponse
import com.skt.tmaphot.repository.model.gift.CouponCategoryResponse
import com.skt.tmaphot.repository.model.gift.CouponCategorySearchResponse
import com.skt.tmaphot.repository.model.gift.CouponDetailResponse
import com.skt.tmaphot.repository.model.gift.CouponPurchaseResponse
import com.skt.tmaphot.repository.model.gift.CouponSOPBrandCategoryResponse
import com.skt.tmaphot.repository.model.map.MainMapListResponse
import com.skt.tmaphot.repository.model.mining.MiningListResponse
import com.skt.tmaphot.repository.model.mining.MiningResponse
import com.skt.tmaphot.repository.model.payment.BankResultTransferResponse
import com.skt.tmaphot.repository.model.payment.SOTPaymentResponse
import com.skt.tmaphot.repository.model.prepaidcard.CardChargeInfoResponse
import com.skt.tmaphot.repository.model.prepaidcard.CommissionInfoResponse
import com.skt.tmaphot.repository.model.prepaidcard.CommissionTransferCheckFCResponse
import com.skt.tmaphot.repository.model.prepaidcard.CommissionTransferFCResponse
import com.skt.tmaphot.repository.model.prepaidcard.EditApplyCardResponse
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidCardAuthResponse
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidCardChargeListResponse
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidCardChargeResponse
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidCardChargeTransferCheckFcResponse
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidCardChargeTransferFcResponse
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidCardStateListResponse
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidRegisterChargeResponse
import com.skt.tmaphot.repository.model.prepaidcard.RegisterApplyCardResponse
import com.skt.tmaphot.repository.model.setting.EmailResiterResponse
import com.skt.tmaphot.repository.model.setting.MyCouponListResponse
import com.skt.tmaphot.repository.model.setting.MyInfoResponse
import com.skt.tmaphot.repository.model.terms.RegisterTermsAgreeResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerBuyInfoResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerBuyListResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerBuyResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerCheckProductTransferFCResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerDetailResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerEndListResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerGetMiningResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerJackpotDetailResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerJackpotMainResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerMegaJackpotCheckResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerRegCheckResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerRegisterResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerSetMiningResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerTransferFcResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerUseListResponse
import com.skt.tmaphot.repository.model.version.AppVersionCheckResponse
import com.skt.tmaphot.repository.remote.RemoteDataManager
import io.reactivex.Single
import javax.inject.Singleton
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

@Singleton
class Repository constructor(private val localDataManager: LocalDataManager, private val remoteDataManager: RemoteDataManager) {
    /**
     * 디앱 연결
     */
    fun dappConnect(requestBody: RequestBody): Single<DappConnectResponse> {
        // The remote manager's Single is returned directly, without subscribing and without
        // subscribeOn or observeOn. When the request runs, and on which thread it is delivered, is
        // decided by that Single and by the caller's subscription, not here.
        return remoteDataManager.dappConnect(requestBody)
    }

    /**
     * 디앱 환전 처리
     */
    fun dappExchange(requestBody: RequestBody): Single<DappExchangeResponse> {
        // Whatever error the remote Single emits reaches the subscriber as is; nothing in this
        // method catches, retries or converts it.
        return remoteDataManager.dappExchange(requestBody)
    }

    /**
     * 다양한 DApp 관련 내역 조회
     */
    fun dappMiningList(requestBody: RequestBody): Single<DappMiningResponse> {
        // The response type here is DappMiningResponse, which is distinct from the MiningResponse
        // returned by mining and miningDapp further down, so the results of these calls are not
        // interchangeable.
        return remoteDataManager.dappMiningList(requestBody)
    }

    /**
     * 디앱 연결 해제
     */
    fun disConnect(requestBody: RequestBody): Single<ResponseBody> {
        // Unlike the other remote methods, this one yields a raw OkHttp ResponseBody rather than a
        // parsed model. The subscriber owns that body and must read or close it, as OkHttp
        // requires for every ResponseBody.
        return remoteDataManager.disConnect(requestBody)
    }

    /**
     * 쿠폰 발급을 위한 포스트
     */
    fun couponPublish(requestBody: RequestBody): Single<CouponPurchaseResponse> {
        // The request payload is entirely the caller-built RequestBody. This layer neither
        // inspects nor validates it, so a malformed body is only detected by the remote side, if
        // at all.
        return remoteDataManager.couponPublish(requestBody)
    }

    /**
     * SOP Coupon - 사용자 소지 쿠폰 조회(페이지 단위)
     */
    fun myCouponListPaging(
            perPageCount: Int,
            requestBody: RequestBody
    ): Single<MyCouponListResponse> {
        // perPageCount travels as a separate argument next to the body rather than inside it; how
        // it is placed in the request is decided by the remote manager, and no range check happens
        // here.
        return remoteDataManager.myCouponListPaging(perPageCount, requestBody)
    }

    /**
     * SOP Coupon > 전자 쿠폰 - 브랜드 쿠폰 리스트
     */
    fun couponBrand(requestBody: RequestBody): Single<CouponSOPBrandCategoryResponse> {
        return remoteDataManager.couponBrand(requestBody)
    }

    /**
     * SOP Coupon - 쿠폰 상세
     */
    fun couponDetail(noReq: String): Single<CouponDetailResponse> {
        // The noReq string is passed through unchecked, so an empty or blank value still reaches
        // the remote manager.
        return remoteDataManager.couponDetail(noReq)
    }

    /**
     * SOP Coupon 이용 가능 여부
     */
    fun couponCheck(): Single<CouponCheckResponse> {
        // This takes no input, and the answer exists only in the emitted CouponCheckResponse.
        // Nothing is stored locally, so callers that need the result again must call again.
        return remoteDataManager.couponCheck()
    }

    /**
     * 텀블러 이용 가능 여부
     */
    fun tumblerCheck(): Single<TumblerCheckResponse> {
        // This mirrors couponCheck for tumblers: a parameterless request whose result is not
        // cached by this class.
        return remoteDataManager.tumblerCheck()
    }

    fun versionCheck(requestBody: RequestBody): Single<AppVersionCheckResponse> {
        // The version check is built from the caller's body; comparing the returned
        // AppVersionCheckResponse with the running app is done by the caller.
        return remoteDataManager.versionCheck(requestBody)
    }

    /**
     * [noReq] 등록된 텀블러 확인
     */
    fun regProductCheck(): Single<TumblerRegCheckResponse> {
        // This takes no arguments; registration itself goes through productRegister, and this
        // class does not link the two calls.
        return remoteDataManager.regProductCheck()
    }

    /**
     * 텀블러 등록
     */
    fun productRegister(requestBody: RequestBody): Single<TumblerRegisterResponse> {
        // Registration is a separate remote call from regProductCheck, and this layer does not
        // require the check to run first.
        return remoteDataManager.productRegister(requestBody)
    }

    fun productDetail(requestBody: RequestBody): Single<TumblerDetailResponse> {
        return remoteDataManager.productDetail(requestBody)
    }

    fun productTransferFC(requestBody: RequestBody): Single<TumblerTransferFcResponse> {
        // productTransferFC and checkProductTransferFC below are independent calls with different
        // response types. The check is not invoked automatically before the transfer, so a caller
        // wanting validation must chain them itself.
        return remoteDataManager.productTransferFC(requestBody)
    }

    fun checkProductTransferFC(requestBody: RequestBody): Single<TumblerCheckProductTransferFCResponse> {
        // The check result is returned to the caller only; it is not remembered for a later
        // productTransferFC call.
        return remoteDataManager.checkProductTransferFC(requestBody)
    }

    /**
     *  텀블러 구매
     */
    fun tumblerBuy(requestBody: RequestBody): Single<TumblerBuyResponse> {
        // Purchase and the related price lookup in productBuyInfo are separate requests; nothing
        // here ties a purchase to a previously fetched price.
        return remoteDataManager.tumblerBuy(requestBody)
    }

    /**
     * [noReq] 텀블러 상품 구매 가격 페이지
     */
    fun productBuyInfo(): Single<TumblerBuyInfoResponse> {
        // The price page takes no input, so every call requests the same resource and the response
        // is not cached.
        return remoteDataManager.productBuyInfo()
    }

    /**
     * 텀블러 상품 구매 목록
     */
    fun tumblerBuyList(page: Int): Single<TumblerBuyListResponse> {
        // The page number is forwarded unchanged, with no lower bound, so 0 or a negative value
        // still reaches the remote manager.
        return remoteDataManager.tumblerBuyList(page)
    }

    /**
     *  텀블러 도착 사용 목록
     */
    fun useList(): Single<TumblerUseListResponse> {
        // useList and endList below take no arguments and return separate response types, so each
        // list needs its own request.
        return remoteDataManager.useList()
    }

    /**
     * 텀블러 도착 오늘 종료 목록
     */
    fun endList(): Single<TumblerEndListResponse> {
        return remoteDataManager.endList()
    }

    fun getMining(requestBody: RequestBody): Single<TumblerGetMiningResponse> {
        // getMining and setMining below are separate remote calls with no local copy in between. A
        // getMining issued after setMining queries the remote side again rather than reading back
        // what was set.
        return remoteDataManager.getMining(requestBody)
    }

    fun setMining(requestBody: RequestBody): Single<TumblerSetMiningResponse> {
        return remoteDataManager.setMining(requestBody)
    }

    /**
     * [noReq] 사용자 정보 가져오기
     */
    fun myInfo(): Single<MyInfoResponse> {
        return remoteDataManager.myInfo()
    }

    /**
     *  텀블러 사용 QR 스캔
     */
    fun qrCheck(requestBody: RequestBody): Single<TumblerResponse> {
        // The scanned QR content is expected inside the caller's body; the result arrives as a
        // TumblerResponse rather than a type specific to QR.
        return remoteDataManager.qrCheck(requestBody)
    }

    /**
     * [noReq] 엠토큰 계정 정보/지갑 계정 정보 확인
     */
    fun userCheck(): Single<AuthUserCheckResponse> {
        return remoteDataManager.userCheck()
    }

    /**
     * [noReq] 신용카드 충전 가능 여부 확인 Call
     */
    fun cardChargeInfo(): Single<CardChargeInfoResponse> {
        // cardChargeInfo, cardAuth, cardChargeRate, cardTransferCheckFC and cardTransferFC below
        // are each a single independent request. This class keeps no state between them, so any
        // sequencing and the carrying of values from one response into the next request body fall
        // to the caller.
        return remoteDataManager.cardChargeInfo()
    }

    /**
     * 신용카드 결제 전 본인 인증 진행
     */
    fun cardAuth(requestBody: RequestBody): Single<PrepaidCardAuthResponse> {
        return remoteDataManager.cardAuth(requestBody)
    }

    /**
     * 신용카드 결제 가능 여부 인증번호 확인(인증번호만)
     */
    fun cardChargeRate(requestBody: RequestBody): Single<PrepaidCardChargeResponse> {
        return remoteDataManager.cardChargeRate(requestBody)
    }

    /**
     * 신용카드 SOT 전환 전 환전 가능 여부 확인(수수료 포함된 충전금액)
     */
    fun cardTransferCheckFC(requestBody: RequestBody): Single<PrepaidCardChargeTransferCheckFcResponse> {
        return remoteDataManager.cardTransferCheckFC(requestBody)
    }

    /**
     * 신용카드 SOT 환전 [바로 충전] 실행
     */
    fun cardTransferFC(requestBody: RequestBody): Single<PrepaidCardChargeTransferFcResponse> {
        // The transfer is sent as given even if cardTransferCheckFC was never called or reported a
        // problem; only the caller can enforce that ordering.
        return remoteDataManager.cardTransferFC(requestBody)
    }

    /**
     * 선불카드 상태 확인
     */
    fun cardStateList(requestBody: RequestBody): Single<PrepaidCardStateListResponse> {
        return remoteDataManager.cardStateList(requestBody)
    }

    /**
     * 선불카드 수수료 적립금 정보 확인
     */
    fun commissionInfo(requestBody: RequestBody): Single<CommissionInfoResponse> {
        return remoteDataManager.commissionInfo(requestBody)
    }

    /**
     * 선불카드 충전 금액 검증(수수료)
     */
    fun commissionTransferCheckFC(requestBody: RequestBody): Single<CommissionTransferCheckFCResponse> {
        // commissionTransferCheckFC and commissionTransferFC follow the same pattern as the card
        // pair: two unlinked calls, with the check result not reused automatically.
        return remoteDataManager.commissionTransferCheckFC(requestBody)
    }

    /**
     * 선불카드 수수료로 충전하기
     */
    fun commissionTransferFC(requestBody: RequestBody): Single<CommissionTransferFCResponse> {
        return remoteDataManager.commissionTransferFC(requestBody)
    }

    /**
     * 선불카드(직불카드) 신청
     */
    fun registerApplyCard(requestBody: RequestBody, photos: List<MultipartBody.Part>?): Single<RegisterApplyCardResponse> {
        // photos may be null or an empty list, and both are forwarded unchanged. How the remote
        // manager treats each case, and whether it attaches zero parts, is not decided here.
        return remoteDataManager.registerApplyCard(requestBody, photos)
    }

    /**
     * 선불카드 재신청
     */
    fun editApplyCard(
            requestBody: RequestBody,
            photo: MultipartBody.Part?
    ): Single<EditApplyCardResponse> {
        // The re-application takes at most one nullable photo part, unlike registerApplyCard's
        // list, so a caller holding several images must pick one.
        return remoteDataManager.editApplyCard(requestBody, photo)
    }

    /**
     * 선불카드 충전 내역 조회
     */
    fun cardChargeList(requestBody: RequestBody): Single<PrepaidCardChargeListResponse> {
        return remoteDataManager.cardChargeList(requestBody)
    }

    /**
     * 신용카드 충전건 validation 검증
     */
    fun registerCharge(requestBody: RequestBody): Single<PrepaidRegisterChargeResponse> {
        return remoteDataManager.registerCharge(requestBody)
    }

    /**
     * 닉네임 등 사용자 정보 등록
     */
    fun registerTermsAgree(requestBody: RequestBody): Single<RegisterTermsAgreeResponse> {
        return remoteDataManager.registerTermsAgree(requestBody)
    }

    /**
     * 약관 조회(본문 및 동의 여부)
     */
    fun policyText(path: String): Single<BankPolicyTextResponse> {
        // The path string is forwarded unchanged, and its format is left to the remote manager.
        return remoteDataManager.policyText(path)
    }

    /**
     * 로그인 및 간편 회원가입
     */
    fun register(requestBody: RequestBody): Single<AuthRegisterResponse> {
        // sendCode and register below are not linked here; a verification code obtained through
        // sendCode must be placed into register's body by the caller.
        return remoteDataManager.register(requestBody)
    }

    /**
     * 전화번호 인증 요청(인증번호 요청)
     */
    fun sendCode(requestBody: RequestBody): Single<AuthPhoneResponse> {
        return remoteDataManager.sendCode(requestBody)
    }

    /**
     * 앱 초기 실행 및 로그인 유효성 확인
     */
    fun startAuth(): Single<StartAuthResponse> {
        // This takes no arguments, and the result is not written to LocalDataManager. Updating
        // stored flags such as setAppLoginSuccess from the response is left to callers.
        return remoteDataManager.startAuth()
    }

    /**
     * 서비스 이용 내역 카드 조회
     */
    fun entry(requestBody: RequestBody): Single<BankTransactionListResponse> {
        return remoteDataManager.entry(requestBody)
    }

    /**
     * 서비스 이용 내역 상세 내역 조회
     */
    fun entryDetail(requestBody: RequestBody): Single<BankTransactionDetailInfoResponse> {
        // entry and entryDetail are separate requests; the detail call's body must carry whatever
        // identifies the entry, since nothing here keeps the earlier list.
        return remoteDataManager.entryDetail(requestBody)
    }

    /**
     * [noReq] 공지사항 조회
     */
    fun notice(): Single<NoticeResponse> {
        return remoteDataManager.notice()
    }

    /**
     * 가상 계좌를 충전하기위해 은행 계좌 리스트 불러오는 기능
     */
    fun exchangeWalletList(requestBody: RequestBody): Single<BankWalletInfoResponse> {
        // exchangeWalletList, bankWalletId, bankTokenList and walletInfo all emit
        // BankWalletInfoResponse, so callers can handle them with the same parsing code.
        return remoteDataManager.exchangeWalletList(requestBody)
    }

    /**
     * 연결된 지갑별 토큰 데이터 포스트
     */
    fun bankWalletId(requestBody: RequestBody): Single<BankWalletInfoResponse> {
        return remoteDataManager.bankWalletId(requestBody)
    }

    /**
     * 엠토큰으로 바로 충전 하기위한 토큰 정보 포스트
     */
    fun bankTokenList(requestBody: RequestBody): Single<BankWalletInfoResponse> {
        // bankTokenList delegates to remoteDataManager.walletInfo, not to a method of its own
        // name, so for the same body it issues the same request and yields the same response as
        // walletInfo.
        return remoteDataManager.walletInfo(requestBody)
    }

    fun walletInfo(requestBody: RequestBody): Single<BankWalletInfoResponse> {
        return remoteDataManager.walletInfo(requestBody)
    }

    /**
     * 소타 충전 바로 충전을 위하여 해당 지갑 주소에 SOT가 있는지 확인 하기 위한 포스트(excute)
     */
    fun transferEX(requestBody: RequestBody): Single<BankRequestTransferResponse> {
        return remoteDataManager.transferEX(requestBody)
    }

    /**
     * SOTC 충전: 소타 결제를 위하여 사용자 계좌의 Sot가 얼마 있는지 확인하기 위한 포스트
     */
    fun transferFC(requestBody: RequestBody): Single<SOTPaymentResponse> {
        // transferFC and transferCheckFC below emit different types, SOTPaymentResponse and
        // BankResultTransferResponse. They are not interchangeable, and neither call triggers the
        // other.
        return remoteDataManager.transferFC(requestBody)
    }

    /**
     * SOTC 충전: 소타 결제를 위하여 미리 소타를 신청하기 위한 포스트(소타 신청)
     */
    fun transferCheckFC(requestBody: RequestBody): Single<BankResultTransferResponse> {
        return remoteDataManager.transferCheckFC(requestBody)
    }

    /**
     * 엠토큰의 바로 충전 서비스를 이용하기 위하여 사용자의 엠토큰 정보를 가져오기 위한 포스트
     */
    fun cardWallet(requestBody: RequestBody): Single<BankCardWalletResponse> {
        return remoteDataManager.cardWallet(requestBody)
    }

    /**
     * EOS 연결 가능 지갑 조회
     */
    fun connect(requestBody: RequestBody): Single<BankWalletConnectResponse> {
        return remoteDataManager.connect(requestBody)
    }

    /**
     * EOS에 연결된 지갑 리스트 조회 및 현재 이용 가능한 EOS 지갑 체크
     */
    fun connected(requestBody: RequestBody): Single<BankWalletConnectedResponse> {
        // connect and connected have similar names but separate remote calls and response types;
        // neither result is stored locally.
        return remoteDataManager.connected(requestBody)
    }

    /**
     * 엠토큰 환율 확인 및 매입 가능 금액 확인
     */
    fun exchangeRate(requestBody: RequestBody): Single<BankExchangeRateResponse> {
        // exchangeRate, exchangeOrder and sendExchange below are three unlinked requests. Any rate
        // or order identifier needed by a later step must be copied into that step's body by the
        // caller.
        return remoteDataManager.exchangeRate(requestBody)
    }

    /**
     * SOT 환전 요청
     */
    fun exchangeOrder(requestBody: RequestBody): Single<BankExchangeOrderResponse> {
        return remoteDataManager.exchangeOrder(requestBody)
    }

    /**
     * SOT 환전신청 완료
     */
    fun sendExchange(requestBody: RequestBody): Single<BankExchangeResultResponse> {
        return remoteDataManager.sendExchange(requestBody)
    }

    /**
     * [noReq] SOP Coupon > 전자 쿠폰 - 베스트 쿠폰 리스트
     */
    fun couponBestList(): Single<CouponBestResponse> {
        return remoteDataManager.couponBestList()
    }

    /**
     * [noReq] SOP Coupon > 전자 쿠폰 - 카테고리 쿠폰 리스트
     */
    fun couponCategoryList(): Single<CouponCategoryResponse> {
        return remoteDataManager.couponCategoryList()
    }

    /**
     * SOP Coupon > 전자 쿠폰 - 쿠폰 검색
     */
    fun couponSearch(requestBody: RequestBody): Single<CouponCategorySearchResponse> {
        // couponSearch and categoryList below share CouponCategorySearchResponse but call
        // different remote methods, so the same parsing serves both.
        return remoteDataManager.couponSearch(requestBody)
    }

    /**
     * SOP Coupon > 전자 쿠폰 - 쿠폰 전체 카테고리 리스트
     */
    fun categoryList(requestBody: RequestBody): Single<CouponCategorySearchResponse> {
        return remoteDataManager.categoryList(requestBody)
    }

    /**
     * 드랍 유저 체크 및 신규 유저 확인 함수
     */
    fun dropUser(requestBody: RequestBody): Single<DropUserResponse> {
        return remoteDataManager.dropUser(requestBody)
    }

    /**
     * 주소 기반 가맹점 조회
     */
    fun distanceList(requestBody: RequestBody): Single<MainMapListResponse> {
        return remoteDataManager.distanceList(requestBody)
    }

    /**
     * 가맹점 상세 정보
     */
    fun storeDetail(sid: String, requestBody: RequestBody): Single<StoreDetailResponse> {
        // The store id is passed as its own argument alongside the body, and both are forwarded
        // unchanged. An empty sid is not rejected here.
        return remoteDataManager.storeDetail(sid, requestBody)
    }

    /**
     * 선불 카드 광고 배너 조회
     */
    fun bannerList(): Single<BannerListResponse> {
        return remoteDataManager.bannerList()
    }

    /**
     * 팝업 공지 리스트
     */
    fun eventPopup(): Single<EventPopupResponse> {
        return remoteDataManager.eventPopup()
    }

    /**
     * 이메일 등록 요청
     */
    fun emailRegister(requestBody: RequestBody): Single<EmailResiterResponse> {
        return remoteDataManager.emailRegister(requestBody)
    }

    /**
     * 이메일 등록 시 코드 확인
     */
    fun emailRegisterCode(requestBody: RequestBody): Single<EmailResiterResponse> {
        return remoteDataManager.emailRegisterCode(requestBody)
    }

    /**
     * 베팅Dapp) 상품 구매 가능 여부 조회 및 현재 소유한 잭팟 상품 목록 조회
     */
    fun jackpotMain(): Single<TumblerJackpotMainResponse> {
        // This takes no arguments; the detail of a single product is fetched separately through
        // jackpotDetail with a caller-built body.
        return remoteDataManager.jackpotMain()
    }

    /**
     * 특정 상품에 대한 상세 데이터 포스트
     */
    fun jackpotDetail(requestBody: RequestBody): Single<TumblerJackpotDetailResponse> {
        return remoteDataManager.jackpotDetail(requestBody)
    }

    fun megaJackpotCheck(): Single<TumblerMegaJackpotCheckResponse> {
        return remoteDataManager.megaJackpotCheck()
    }

    /**
     * 가맹점 목록 조회
     */
    fun franchiseStore(unit: Int, requestBody: RequestBody): Single<FranchiseStoreListResponse> {
        // unit is forwarded as given with no range check; its effect on the request is decided by
        // the remote manager.
        return remoteDataManager.franchiseStore(unit, requestBody)
    }

    /**
     * 가맹점 상세 조회
     */
    fun franchiseeDetail(sid: String, requestBody: RequestBody): Single<StoreCommonDetailResponse> {
        // This has the same argument shape as storeDetail but a different remote call and response
        // type, so the two results are not interchangeable.
        return remoteDataManager.franchiseeDetail(sid, requestBody)
    }

    /**
     * 엠토큰 서버를 거쳐가는 모든 채굴 포스트
     */
    fun mining(requestBody: RequestBody): Single<MiningResponse> {
        // mining and miningDapp both emit MiningResponse but go to different remote methods, so
        // choosing between them changes the request, not the parsing.
        return remoteDataManager.mining(requestBody)
    }

    fun miningDapp(requestBody: RequestBody): Single<MiningResponse> {
        return remoteDataManager.miningDapp(requestBody)
    }

    /**
     * 엠토큰 채굴 정보 가져오기
     */
    fun miningData(requestBody: RequestBody): Single<MiningListResponse> {
        // The list result, MiningListResponse, is a separate type from the MiningResponse emitted
        // by the two calls above.
        return remoteDataManager.miningData(requestBody)
    }

    /**
     * 데이터 확인
     */
    fun mainRollingNotice(): Single<MainRollingNoticeResponse> {
        return remoteDataManager.mainRollingNotice()
    }

    /**
     * bitberry에 연결이 되었는지 확인하는 변수
     */
    fun getBitBerryConnected(): Boolean {
        // Each local getter reads through to LocalDataManager on every call. Repository holds no
        // copy, so the value always reflects the latest write made to that manager through any
        // path.
        return localDataManager.getBitBerryConnected()
    }

    fun setIsBitBerryConnected(isBitBerryConnected: Boolean) {
        // Every local setter writes through immediately and returns nothing. Whether and when the
        // value is persisted is up to LocalDataManager, and there is no callback on success or
        // failure.
        localDataManager.setIsBitBerryConnected(isBitBerryConnected)
    }

    fun getAppLoginSuccess(): Boolean {
        return localDataManager.getAppLoginSuccess()
    }

    fun setAppLoginSuccess(isAppLoginSuccess: Boolean) {
        localDataManager.setAppLoginSuccess(isAppLoginSuccess)
    }

    fun getIsMember(): Boolean {
        return localDataManager.getIsMember()
    }

    fun setIsMember(status: Boolean) {
        localDataManager.setIsMember(status)
    }

    fun getLoginType(): String {
        // The login type is returned as a plain String with no check against known values;
        // interpreting it is left to callers.
        return localDataManager.getLoginType()
    }

    fun setLoginType(loginType: String) {
        localDataManager.setLoginType(loginType)
    }

    fun getTodayMainNoticePopupTime(): Int {
        // The time value is an Int passed through unchanged. Comparing it with the current time,
        // and deciding whether a popup shows, is done by callers.
        return localDataManager.getTodayMainNoticePopupTime()
    }

    fun setTodayMainNoticePopupTime(time: Int) {
        localDataManager.setTodayMainNoticePopupTime(time)
    }

    fun getTodayTumblerPopupTime(): Int {
        // This is a separate stored value from the main notice popup time, so each popup's
        // suppression is tracked independently.
        return localDataManager.getTodayTumblerPopupTime()
    }

    fun setTodayTumblerPopupTime(time: Int) {
        localDataManager.setTodayTumblerPopupTime(time)
    }

    fun getUserIv(): String {
        return localDataManager.getUserIv()
    }

    fun setUserIv(iv: String) {
        // The Iv string is stored exactly as given, with no length or format check, and getUserIv
        // returns it the same way.
        localDataManager.setUserIv(iv)
    }

    fun getUserUid(): String {
        return localDataManager.getUserUid()
    }

    fun setUserUid(uid: String) {
        // The uid is stored exactly as given, so an empty string is accepted and later returned
        // unchanged by getUserUid.
        localDataManager.setUserUid(uid)
    }

    fun getWalletId(): String {
        return localDataManager.getWalletId()
    }

    fun setWalletId(id: String) {
        // The wallet id is kept only through LocalDataManager, and none of the remote methods here
        // read it automatically. Callers must put it into request bodies themselves when a call
        // needs it.
        localDataManager.setWalletId(id)
    }
}
