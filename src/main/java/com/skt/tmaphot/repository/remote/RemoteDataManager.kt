/*
 * Gives the rest of the app one entry point for its server calls: each public method forwards to a
 * service interface obtained from the injected BaseRetrofit and returns that interface's RxJava
 * Single unchanged. Interfaces are created lazily on first use and then reused, through one Lazy
 * field and one private getter per interface, so an interface whose endpoints are never called is
 * never built. Wallet, dapp, mining and one prepaid-card instance come from createBankAPI, and
 * every other interface comes from createDefaultAPI. That choice, not the method name, decides
 * which factory serves a call. Most methods fix the endpoint path here as a string literal, while
 * a few hand their arguments straight to the interface. No method subscribes, sets schedulers,
 * retries or maps errors, so callers own all of that.
 */
package com.skt.tmaphot.repository.remote

import com.skt.tmaphot.base.BaseRetrofit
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
import com.skt.tmaphot.repository.remote.newretrofit.api.AuthApi
import com.skt.tmaphot.repository.remote.newretrofit.api.BeginningApi
import com.skt.tmaphot.repository.remote.newretrofit.api.CouponDetailApi
import com.skt.tmaphot.repository.remote.newretrofit.api.DappApi
import com.skt.tmaphot.repository.remote.newretrofit.api.DropApi
import com.skt.tmaphot.repository.remote.newretrofit.api.EmailApi
import com.skt.tmaphot.repository.remote.newretrofit.api.EtcApi
import com.skt.tmaphot.repository.remote.newretrofit.api.MapApi
import com.skt.tmaphot.repository.remote.newretrofit.api.MiningApi
import com.skt.tmaphot.repository.remote.newretrofit.api.NoticeApi
import com.skt.tmaphot.repository.remote.newretrofit.api.PrepaidCardApi
import com.skt.tmaphot.repository.remote.newretrofit.api.TermsApi
import com.skt.tmaphot.repository.remote.newretrofit.api.TumblerApi
import com.skt.tmaphot.repository.remote.newretrofit.api.WalletApi

import io.reactivex.Single

import javax.inject.Singleton

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

@Singleton
class RemoteDataManager(private val retrofit: BaseRetrofit) {

    /**
     * Each lazy block runs at most once, on the first read of .value. It uses Kotlin's default
     * synchronized mode, so concurrent first calls from different threads still get one shared
     * interface instance.
     */
    private val authApi: Lazy<AuthApi> = lazy { retrofit.createDefaultAPI(AuthApi::class.java) }
    private val couponDetailApi: Lazy<CouponDetailApi> = lazy { retrofit.createDefaultAPI(CouponDetailApi::class.java) }
    private val noticeApi: Lazy<NoticeApi> = lazy { retrofit.createDefaultAPI(NoticeApi::class.java) }
    private val tumblerApi: Lazy<TumblerApi> = lazy { retrofit.createDefaultAPI(TumblerApi::class.java) }
    /**
     * This is the first field built with createBankAPI. Every method that reads getWalletApi,
     * getDappApi, getMiningApi or getBankPrepaidCardApi therefore goes through that factory rather
     * than createDefaultAPI.
     */
    private val walletApi: Lazy<WalletApi> = lazy { retrofit.createBankAPI(WalletApi::class.java) }
    private val dappApi: Lazy<DappApi> = lazy { retrofit.createBankAPI(DappApi::class.java) }
    private val miningApi: Lazy<MiningApi> = lazy { retrofit.createBankAPI(MiningApi::class.java) }
    private val dropApi: Lazy<DropApi> = lazy { retrofit.createDefaultAPI(DropApi::class.java) }
    private val emailApi: Lazy<EmailApi> = lazy { retrofit.createDefaultAPI(EmailApi::class.java) }
    private val beginningApi: Lazy<BeginningApi> = lazy { retrofit.createDefaultAPI(BeginningApi::class.java) }
    private val mapApi: Lazy<MapApi> = lazy { retrofit.createDefaultAPI(MapApi::class.java) }
    private val etcApi: Lazy<EtcApi> = lazy { retrofit.createDefaultAPI(EtcApi::class.java) }
    private val termsApi: Lazy<TermsApi> = lazy { retrofit.createDefaultAPI(TermsApi::class.java) }
    private val prepaidCardApi: Lazy<PrepaidCardApi> = lazy { retrofit.createDefaultAPI(PrepaidCardApi::class.java) }

    // Same interface as prepaidCardApi, but served through the bank API
    private val bankPrepaidCardApi: Lazy<PrepaidCardApi> = lazy { retrofit.createBankAPI(PrepaidCardApi::class.java) }


    /**
     * These private getters only unwrap the Lazy fields, so call sites read getXxxApi.method(...).
     * The first such read is the moment the interface is created.
     */
    private val getAuthApi: AuthApi
        get() = authApi.value

    private val getBeginningApi: BeginningApi
        get() = beginningApi.value

    private val getCouponDetailApi: CouponDetailApi
        get() = couponDetailApi.value

    private val getDappApi: DappApi
        get() = dappApi.value

    private val getDropApi: DropApi
        get() = dropApi.value

    private val getEmailApi: EmailApi
        get() = emailApi.value

    private val getEtcApi: EtcApi
        get() = etcApi.value

    private val getMapApi: MapApi
        get() = mapApi.value

    private val getMiningApi: MiningApi
        get() = miningApi.value

    private val getNoticeApi: NoticeApi
        get() = noticeApi.value

    /**
     * Only the three commission methods use this getter. cardAuth, cardStateList, editApplyCard
     * and registerApplyCard read getPrepaidCardApi instead, so moving a prepaid-card call between
     * the two getters changes which factory serves it.
     */
    private val getBankPrepaidCardApi: PrepaidCardApi
        get() = bankPrepaidCardApi.value

    private val getPrepaidCardApi: PrepaidCardApi
        get() = prepaidCardApi.value

    private val getTermsApi: TermsApi
        get() = termsApi.value

    private val getTumblerApi: TumblerApi
        get() = tumblerApi.value

    private val getWalletApi: WalletApi
        get() = walletApi.value


    /**
     * Sends the caller-built body to the soda/wallet path. walletInfo at the end of this class
     * uses the same path, written with a leading slash, through a different interface method.
     */
    fun bankWalletId(requestBody: RequestBody): Single<BankWalletInfoResponse> {
        return getWalletApi.bankWalletId("soda/wallet", requestBody)
    }

    /**
     * Takes no body. Methods without a RequestBody parameter call interface methods that receive
     * only the path.
     */
    fun bannerList(): Single<BannerListResponse> {
        return getNoticeApi.bannerList("/service/v1/private/banner/list")
    }

    fun cardAuth(requestBody: RequestBody): Single<PrepaidCardAuthResponse> {
        return getPrepaidCardApi.cardAuth("/service/v2/private/card/card_auth", requestBody)
    }

    /**
     * These card charge methods return prepaid-card models, but they read getWalletApi, so
     * createBankAPI serves them like the other wallet calls.
     */
    fun cardChargeInfo(): Single<CardChargeInfoResponse> {
        return getWalletApi.cardChargeInfo("card/charge_info")
    }

    fun cardChargeList(requestBody: RequestBody): Single<PrepaidCardChargeListResponse> {
        return getWalletApi.cardChargeList("/card/charge_list", requestBody)
    }

    fun cardChargeRate(requestBody: RequestBody): Single<PrepaidCardChargeResponse> {
        return getWalletApi.cardChargeRate("/card/charge_rate", requestBody)
    }

    fun cardStateList(requestBody: RequestBody): Single<PrepaidCardStateListResponse> {
        return getPrepaidCardApi.cardStateList("/service/v2/private/card/order/card_state_list", requestBody)
    }

    /**
     * cardTransferCheckFC and cardTransferFC are separate calls on separate paths. This class does
     * not chain them, so the caller must keep any required order between the check and the
     * transfer.
     */
    fun cardTransferCheckFC(requestBody: RequestBody): Single<PrepaidCardChargeTransferCheckFcResponse> {
        return getWalletApi.cardTransferCheckFC("/card/cardTransferCheckFC", requestBody)
    }

    fun cardTransferFC(requestBody: RequestBody): Single<PrepaidCardChargeTransferFcResponse> {
        return getWalletApi.cardTransferFC("/card/cardTransferFC", requestBody)
    }

    fun cardWallet(requestBody: RequestBody): Single<BankCardWalletResponse> {
        return getWalletApi.cardWallet("/soda/codes_wallet", requestBody)
    }

    /**
     * categoryList and couponCategoryList name the same path: this one sends a body and returns
     * the search model, while the other sends none and returns the category model. couponSearch
     * uses the same path with a 500 segment appended.
     */
    fun categoryList(requestBody: RequestBody): Single<CouponCategorySearchResponse> {
        return getCouponDetailApi.categoryList("service/v1/private/salepay/coupon/category/list", requestBody)
    }

    fun checkProductTransferFC(requestBody: RequestBody): Single<TumblerCheckProductTransferFCResponse> {
        return getWalletApi.checkProductTransferFC("/soda/productTransferCheckFC", requestBody)
    }

    /**
     * The three commission calls are the only ones on bankPrepaidCardApi. They share the
     * PrepaidCardApi interface with cardAuth but are built by createBankAPI.
     */
    fun commissionInfo(requestBody: RequestBody): Single<CommissionInfoResponse> {
        return getBankPrepaidCardApi.commissionInfo("/card/card_commission_info", requestBody)
    }

    fun commissionTransferCheckFC(requestBody: RequestBody): Single<CommissionTransferCheckFCResponse> {
        return getBankPrepaidCardApi.commissionTransferCheckFC("/card/commissionTransferCheckFC", requestBody)
    }

    fun commissionTransferFC(requestBody: RequestBody): Single<CommissionTransferFCResponse> {
        return getBankPrepaidCardApi.commissionTransferFC("/card/commissionTransferFC", requestBody)
    }

    fun connect(requestBody: RequestBody): Single<BankWalletConnectResponse> {
        return getWalletApi.connect("soda/connect", requestBody)
    }

    fun connected(requestBody: RequestBody): Single<BankWalletConnectedResponse> {
        return getWalletApi.connected("soda/connected", requestBody)
    }

    fun couponBestList(): Single<CouponBestResponse> {
        return getCouponDetailApi.couponBestList("service/v1/private/salepay/coupon/best/list")
    }

    fun couponBrand(requestBody: RequestBody): Single<CouponSOPBrandCategoryResponse> {
        return getCouponDetailApi.couponBrand("service/v1/private/salepay/coupon/brand/list", requestBody)
    }

    fun couponCategoryList(): Single<CouponCategoryResponse> {
        return getCouponDetailApi.couponCategoryList("service/v1/private/salepay/coupon/category/list")
    }

    fun couponCheck(): Single<CouponCheckResponse> {
        return getDropApi.couponCheck("service/v1/private/personal/infomation/coupon/check")
    }

    /**
     * No path is given here; the identifier string goes straight to the interface method, which
     * decides how it becomes part of the request. franchiseStore, franchiseeDetail,
     * myCouponListPaging, storeDetail and tumblerBuyList follow the same pattern.
     */
    fun couponDetail(noReq: String): Single<CouponDetailResponse> {
        return getCouponDetailApi.couponDetail(noReq)
    }

    fun couponPublish(requestBody: RequestBody): Single<CouponPurchaseResponse> {
        return getCouponDetailApi.couponPublish("service/v1/private/salepay/coupon/publish", requestBody)
    }

    fun couponSearch(requestBody: RequestBody): Single<CouponCategorySearchResponse> {
        return getCouponDetailApi.couponSearch("service/v1/private/salepay/coupon/category/list/500", requestBody)
    }

    fun dappConnect(requestBody: RequestBody): Single<DappConnectResponse> {
        return getDappApi.dappConnect("dapp/dappConnect", requestBody)
    }

    fun dappExchange(requestBody: RequestBody): Single<DappExchangeResponse> {
        return getDappApi.dappExchange("dapp/dappExchange", requestBody)
    }

    fun dappMiningList(requestBody: RequestBody): Single<DappMiningResponse> {
        return getDappApi.dappMiningList("dapp/getDappMiningList", requestBody)
    }

    /**
     * Returns the raw OkHttp ResponseBody rather than a parsed model. A subscriber gets the
     * unparsed content and is responsible for reading and closing the body.
     */
    fun disConnect(requestBody: RequestBody): Single<ResponseBody> {
        return getWalletApi.disConnect("soda/disConnect", requestBody)
    }

    fun distanceList(requestBody: RequestBody): Single<MainMapListResponse> {
        return getMapApi.distanceList("/service/v1/private/map/franchisee/distance/list", requestBody)
    }

    fun dropUser(requestBody: RequestBody): Single<DropUserResponse> {
        return getDropApi.dropUser("/service/v1/private/auth/account/dropUser", requestBody)
    }

    /**
     * photo is nullable and is forwarded as-is together with the form body. What a null part sends
     * is left to the interface's declaration.
     */
    fun editApplyCard(requestBody: RequestBody, photo: MultipartBody.Part?): Single<EditApplyCardResponse> {
        return getPrepaidCardApi.editApplyCard("/service/v2/private/card/order/edit_apply_card", requestBody, photo)
    }

    fun emailRegister(requestBody: RequestBody): Single<EmailResiterResponse> {
        return getEmailApi.emailRegister("/service/v1/private/personal/infomation/email/change", requestBody)
    }

    fun emailRegisterCode(requestBody: RequestBody): Single<EmailResiterResponse> {
        return getEmailApi.emailRegisterCode("/service/v1/private/personal/infomation/email/change_check", requestBody)
    }

    fun endList(): Single<TumblerEndListResponse> {
        return getTumblerApi.endList("/product/getEndList")
    }

    /**
     * entry lists transactions and entryDetail fetches one. Both pass the caller's body untouched,
     * so any paging or selection fields must already be in it.
     */
    fun entry(requestBody: RequestBody): Single<BankTransactionListResponse> {
        return getWalletApi.entry("/soda/entries", requestBody)
    }

    fun entryDetail(requestBody: RequestBody): Single<BankTransactionDetailInfoResponse> {
        return getWalletApi.entryDetail("/soda/entrie_detail", requestBody)
    }

    fun eventPopup(): Single<EventPopupResponse> {
        return getNoticeApi.eventPopup("/product/popupCheck")
    }

    fun exchangeOrder(requestBody: RequestBody): Single<BankExchangeOrderResponse> {
        return getWalletApi.exchangeOrder("/soda/exchange_order", requestBody)
    }

    fun exchangeRate(requestBody: RequestBody): Single<BankExchangeRateResponse> {
        return getWalletApi.exchangeRate("/soda/exchange_rate", requestBody)
    }

    /**
     * Reuses the walletInfo interface method with another path, so BankWalletInfoResponse is also
     * parsed from the exchange wallet list endpoint. A change to that model affects both calls.
     */
    fun exchangeWalletList(requestBody: RequestBody): Single<BankWalletInfoResponse> {
        return getWalletApi.walletInfo("/soda/exchange_wallet_list", requestBody)
    }

    /**
     * unit is forwarded as a plain Int alongside the body, and the interface decides where it
     * lands in the request.
     */
    fun franchiseStore(unit: Int, requestBody: RequestBody): Single<FranchiseStoreListResponse> {
        return getCouponDetailApi.franchiseStore(unit, requestBody)
    }

    fun franchiseeDetail(sid: String, requestBody: RequestBody): Single<StoreCommonDetailResponse> {
        return getCouponDetailApi.franchiseeDetail(sid, requestBody)
    }

    /**
     * getMining and setMining return tumbler models but read getMiningApi. They therefore go
     * through createBankAPI on /prod paths, unlike the product calls on getTumblerApi.
     */
    fun getMining(requestBody: RequestBody): Single<TumblerGetMiningResponse> {
        return getMiningApi.getMining("/prod/getMining", requestBody)
    }

    fun jackpotDetail(requestBody: RequestBody): Single<TumblerJackpotDetailResponse> {
        return getTumblerApi.jackpotDetail("/product/jackpotDetail", requestBody)
    }

    fun jackpotMain(): Single<TumblerJackpotMainResponse> {
        return getTumblerApi.jackpotMain("/product/jackpotMain")
    }

    fun mainRollingNotice(): Single<MainRollingNoticeResponse> {
        return getNoticeApi.mainRollingNotice("/service/v1/private/system/check/noticeList")
    }

    fun megaJackpotCheck(): Single<TumblerMegaJackpotCheckResponse> {
        return getTumblerApi.megaJackpotCheck("/product/megaJackpotCheck")
    }

    /**
     * mining, miningDapp and miningData share one interface and differ only in the path and the
     * method called. mining and miningDapp both parse MiningResponse.
     */
    fun mining(requestBody: RequestBody): Single<MiningResponse> {
        return getMiningApi.mining("mining/insert", requestBody)
    }

    fun miningDapp(requestBody: RequestBody): Single<MiningResponse> {
        return getMiningApi.miningDapp("mining/insertDapp", requestBody)
    }

    fun miningData(requestBody: RequestBody): Single<MiningListResponse> {
        return getMiningApi.miningData("mining/list", requestBody)
    }

    fun myCouponListPaging(perPageCount: Int, requestBody: RequestBody): Single<MyCouponListResponse> {
        return getCouponDetailApi.myCouponListPaging(perPageCount, requestBody)
    }

    fun myInfo(): Single<MyInfoResponse> {
        return getAuthApi.myInfo("service/v1/private/personal/infomation/view/info")
    }

    fun notice(): Single<NoticeResponse> {
        return getNoticeApi.notice("service/v1/private/system/check/notice")
    }

    /**
     * The endpoint text is supplied by the caller as path instead of being fixed here, so the
     * caller must pass a path the interface method can use.
     */
    fun policyText(path: String): Single<BankPolicyTextResponse> {
        return getEtcApi.policyText(path)
    }

    fun productBuyInfo(): Single<TumblerBuyInfoResponse> {
        return getTumblerApi.productBuyInfo("/product/getBuyInfo")
    }

    fun productDetail(requestBody: RequestBody): Single<TumblerDetailResponse> {
        return getTumblerApi.productDetail("/product/productDetail", requestBody)
    }

    fun productRegister(requestBody: RequestBody): Single<TumblerRegisterResponse> {
        return getTumblerApi.productRegister("/product/register", requestBody)
    }

    fun productTransferFC(requestBody: RequestBody): Single<TumblerTransferFcResponse> {
        return getWalletApi.productTransferFC("/soda/productTransferFC", requestBody)
    }

    /**
     * qrCheck parses the shared TumblerResponse model, while each of the other product calls has
     * its own response type.
     */
    fun qrCheck(requestBody: RequestBody): Single<TumblerResponse> {
        return getTumblerApi.qrCheck("product/qrcheck", requestBody)
    }

    fun regProductCheck(): Single<TumblerRegCheckResponse> {
        return getTumblerApi.regProductCheck("/product/regProductCheck")
    }

    fun register(requestBody: RequestBody): Single<AuthRegisterResponse> {
        return getAuthApi.register("service/v1/private/auth/account/new_register", requestBody)
    }

    /**
     * photos may be null or a list of parts. The list is passed through without copying or
     * filtering, so its order and size are whatever the caller built.
     */
    fun registerApplyCard(requestBody: RequestBody, photos: List<MultipartBody.Part>?): Single<RegisterApplyCardResponse> {
        return getPrepaidCardApi.registerApplyCard("/service/v2/private/card/order/register_apply_card", requestBody, photos)

    }

    /**
     * registerCharge goes through walletApi like the other card charge calls, not through either
     * PrepaidCardApi instance.
     */
    fun registerCharge(requestBody: RequestBody): Single<PrepaidRegisterChargeResponse> {
        return getWalletApi.registerCharge("/card/register_charge", requestBody)
    }

    fun registerTermsAgree(requestBody: RequestBody): Single<RegisterTermsAgreeResponse> {
        return getTermsApi.registerTermsAgree("/service/v1/private/auth/account/register_terms_agree", requestBody)
    }

    fun sendCode(requestBody: RequestBody): Single<AuthPhoneResponse> {
        return getAuthApi.sendCode("service/v1/private/auth/account/user_auth", requestBody)
    }

    fun sendExchange(requestBody: RequestBody): Single<BankExchangeResultResponse> {
        return getWalletApi.sendExchange("soda/sendExchange", requestBody)
    }

    fun setMining(requestBody: RequestBody): Single<TumblerSetMiningResponse> {
        return getMiningApi.setMining("/prod/setMining", requestBody)
    }

    fun startAuth(): Single<StartAuthResponse> {
        return getBeginningApi.startAuth("service/v1/private/auth/authorize/start")
    }

    fun storeDetail(sid: String, requestBody: RequestBody): Single<StoreDetailResponse> {
        return getCouponDetailApi.storeDetail(sid, requestBody)
    }

    /**
     * transferCheckFC, transferEX and transferFC are three independent calls with three response
     * models. Nothing here links a check result to the transfer that follows, so callers must
     * carry any needed values between them.
     */
    fun transferCheckFC(requestBody: RequestBody): Single<BankResultTransferResponse> {
        return getWalletApi.transferCheckFC("soda/transferCheckFC", requestBody)
    }

    fun transferEX(requestBody: RequestBody): Single<BankRequestTransferResponse> {
        return getWalletApi.transferEX("soda/transferEX", requestBody)
    }

    fun transferFC(requestBody: RequestBody): Single<SOTPaymentResponse> {
        return getWalletApi.transferFC("soda/transferFC", requestBody)
    }

    fun tumblerBuy(requestBody: RequestBody): Single<TumblerBuyResponse> {
        return getTumblerApi.tumblerBuy("/product/buy", requestBody)
    }

    /**
     * page is handed to the interface unchanged, and nothing here checks its range, so zero or
     * negative values reach the interface as given.
     */
    fun tumblerBuyList(page: Int): Single<TumblerBuyListResponse> {
        return getTumblerApi.tumblerBuyList(page)
    }

    fun tumblerCheck(): Single<TumblerCheckResponse> {
        return getDropApi.tumblerCheck("/service/v1/private/personal/infomation/tumbler/check")
    }

    fun useList(): Single<TumblerUseListResponse> {
        return getTumblerApi.useList("/product/getUseList")
    }

    fun userCheck(): Single<AuthUserCheckResponse> {
        return getBeginningApi.userCheck("service/v1/private/auth/authorize/user_check")
    }

    /**
     * versionCheck, startAuth and userCheck all read getBeginningApi, so whichever of them runs
     * first creates that interface.
     */
    fun versionCheck(requestBody: RequestBody): Single<AppVersionCheckResponse> {
        return getBeginningApi.versionCheck("service/v1/private/system/check/appversion", requestBody)
    }

    /**
     * This is the last wallet call. It shares BankWalletInfoResponse with bankWalletId and
     * exchangeWalletList, so all three are parsed into the same model.
     */
    fun walletInfo(requestBody: RequestBody): Single<BankWalletInfoResponse> {
        return getWalletApi.walletInfo("/soda/wallet", requestBody)
    }



}
