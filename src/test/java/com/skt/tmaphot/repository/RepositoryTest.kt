/*
 * Exercises Repository against TmaphotApiServer, started fresh for each test, with a real
 * LocalDataManager on the app's preferences and a RemoteDataManager over an anonymous
 * BaseRetrofit. setUp runs the startAuth step and stores its uid and iv in TokenCode and the
 * repository, because body() puts the stored uid into each request it builds before encrypting it
 * with EasyAES. Each test then walks one user flow, feeding ids from one answer into the next
 * request, and checks the answers and, where needed, the server's stored state. tearDown clears
 * the FCM token that one test changes and stops the server.
 */
package com.skt.tmaphot.repository

import android.app.Application
import com.skt.tmaphot.base.BaseNavigator
import com.skt.tmaphot.base.BaseRetrofit
import com.skt.tmaphot.common.TokenCode
import com.skt.tmaphot.repository.model.error.ErrorResponse
import com.skt.tmaphot.repository.model.local.AccountPreference
import com.skt.tmaphot.repository.model.local.DevicePreference
import com.skt.tmaphot.repository.remote.RemoteDataManager
import com.skt.tmaphot.stub.TmaphotApiServer
import com.skt.tmaphot.util.EasyAES
import com.skt.tmaphot.util.rx.commonSubscribe
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException

/**
 * Repository → RemoteDataManager → RestApiRetrofit against the stand-in of both API hosts, with
 * bodies encrypted the way the view models do it, and the login state through LocalDataManager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryTest {

    private lateinit var server: TmaphotApiServer
    private lateinit var repository: Repository

    @Before
    fun setUp() {
        // Started before the repository is built, so the startAuth call in setUp finds it running.
        server = TmaphotApiServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        repository = Repository(LocalDataManager(DevicePreference(app), AccountPreference(app)),
            RemoteDataManager(object : BaseRetrofit() {}))
        // What SplashActivity does with the startAuth answer.
        val auth = repository.startAuth().blockingGet().result
        // The !! fails setUp at once if the auth answer lacks a uid or an iv.
        TokenCode.ACCESS_UID = auth.userUid!!
        TokenCode.ACCESS_IV = auth.userIv!!
        repository.setUserUid(auth.userUid!!)
        // phoneAuth from the answer becomes the stored login flag, which splashLoginAndMainScreen
        // reads back as true.
        repository.setAppLoginSuccess(auth.phoneAuth)
    }

    @After
    fun tearDown() {
        // Restores the empty token that oldVersionShortBalanceAndUnknownDeviceAreRefused replaces,
        // so the next setUp authenticates as the known device again.
        TokenCode.APPLICATION_KEY_FCM_TOKEN = ""
        server.stop()
    }

    /**
     * Builds one encrypted request: the stored uid plus the given pairs form a JSON object, e.g.
     * body("km" to 5) gives {"uid":"u-1001","km":5}, which is AES-encrypted and sent as
     * text/plain. A pair keyed "uid" would replace the stored uid, since later map entries win.
     */
    private fun body(vararg kv: Pair<String, Any>): RequestBody =
        EasyAES.encryptString(JSONObject(mapOf("uid" to repository.getUserUid(), *kv)).toString())
            .toRequestBody("text/plain".toMediaTypeOrNull())

    @Test
    fun splashLoginAndMainScreen() {
        // 5.6.2 passes the version check, while 4.9.9 is refused in the refusal test.
        assertTrue(repository.versionCheck("{\"version\":\"5.6.2\"}".toRequestBody()).blockingGet().isStatus)
        assertEquals("u-1001", repository.getUserUid())
        assertTrue(repository.getAppLoginSuccess())
        val check = repository.userCheck().blockingGet().result
        assertTrue(check.status && check.registerState)
        // The phone number comes back encrypted and is read with the same EasyAES helper that
        // encrypts the request bodies.
        assertEquals("01012345678", EasyAES.decryptString(check.decPhoneNumber))
        assertEquals("Kim Demo", repository.myInfo().blockingGet().result?.userName)
        assertEquals("Service notice", repository.notice().blockingGet().result.subject)
        assertTrue(repository.eventPopup().blockingGet().result.isOpen)
        assertEquals(2, repository.mainRollingNotice().blockingGet().result.noticeList[1].pid)
        assertTrue(repository.tumblerCheck().blockingGet().result.isUseTumbler)
        // The wallet total for the three requested currencies is a KRW string, and the list's
        // third card is not issued yet.
        val wallet = repository.cardWallet(body("currency_codes" to JSONArray(listOf("SOC", "SOT", "VISA")))).blockingGet()
        assertEquals("50100", wallet.result.totalKrw)
        assertEquals("before_issuance", wallet.result.list!![2].cardState)
        assertTrue(repository.registerTermsAgree(body("agreements" to JSONArray(listOf("service", "private", "marketing"))))
            .blockingGet().isStatus)
        repository.emailRegister(body("change_email" to "new@mail.example")).blockingGet()
        // The email code is read from the server's stored state and sent back to confirm the
        // change; myInfo then shows the new address.
        val code = server.store().getAsJsonArray("users")[0].asJsonObject["email_code"].asString
        repository.emailRegisterCode(body("email_auth_code" to code)).blockingGet()
        assertEquals("new@mail.example", repository.myInfo().blockingGet().result?.userEmail)
    }

    @Test
    fun exchangeMovesBalancesAndShowsInTransactions() {
        // The exchange steps run in order (order, transfer, check, send), each keyed by an id from
        // the previous answer.
        val order = repository.exchangeOrder(body("market" to "bithumb", "currency_code" to "BTC", "amount" to "0.001"))
            .blockingGet().result
        val transfer = repository.transferEX(body("order_id" to order.orderId)).blockingGet().result!!
        assertEquals("preparing", transfer.status)
        assertEquals("success", repository.transferCheckFC(body("transfer_request_id" to transfer.transferRequestId!!))
            .blockingGet().result?.status)
        // After sending, the SOT wallet reads 9950, and the newest entry, sorted desc, is the
        // exchange.
        assertEquals("4950", repository.sendExchange(body("order_id" to order.orderId)).blockingGet().result.amount)
        val sot = repository.walletInfo(body("currency_code" to "SOT")).blockingGet().result!!.list!![0]
        assertEquals("9950", sot.balance)
        assertTrue(repository.policyText("P01002").blockingGet().result?.content!!.isNotEmpty())
        // Unused filters are sent as the string "null", and the page size goes under the key
        // "limt".
        val entries = repository.entry(body("wallet_id" to sot.walletId!!, "category" to "null", "start_date" to "null",
            "end_date" to "null", "sort" to "desc", "limt" to 10, "page" to 1)).blockingGet().result!!.list!!
        assertEquals("exchange", entries[0].category)
    }

    @Test
    fun couponIsPaidThenPublishedToMyCoupons() {
        assertEquals("C01", repository.couponCategoryList().blockingGet().result?.list!![0].categoryCode)
        // single() fails unless category C02 holds exactly one goods item.
        val goods = repository.categoryList(body("category_code" to "C02")).blockingGet().result?.list!!.single()
        val detail = repository.couponDetail(goods.noReq!!).blockingGet().result?.info!!
        val walletId = repository.bankWalletId(body("currency_code" to "SOT")).blockingGet().result!!.list!![0].walletId!!
        // Pays the coupon's mcCoin1 price from the SOT wallet; the transfer id and coTid from this
        // answer tie the check and the publish to this payment.
        val pay = repository.transferFC(body("amount" to detail.mcCoin1!!, "no_req" to goods.noReq!!, "wallet_id" to walletId,
            "item_name" to detail.nmGoods!!, "buy_type" to "coupon")).blockingGet().result!!
        repository.transferCheckFC(body("transfer_request_id" to pay.transferRequestId!!)).blockingGet()
        val coupon = repository.couponPublish(body("co_tid" to pay.coTid!!, "no_req" to goods.noReq!!,
            "transfer_request_id" to pay.transferRequestId!!)).blockingGet().result!!
        // The coupon just published is expected first in page 1 of the unused list.
        val mine = repository.myCouponListPaging(1, body("use_flag" to false)).blockingGet().result!!
        assertEquals(coupon.barcode, mine.list!![0].barcode)
        assertTrue(repository.couponCheck().blockingGet().result.isUseCoupon)
        assertEquals("S-1", repository.distanceList(body("km" to 5, "lat" to "37.5665", "lng" to "126.978"))
            .blockingGet().result?.list!![0].sid)
    }

    @Test
    fun miningTumblerAndCard() {
        // single() requires exactly one mining spot near these coordinates.
        val spot = repository.miningData(body("lat" to "37.5665", "lng" to "126.978")).blockingGet().result?.list!!.single()
        assertEquals("10", repository.mining(body("mining_id" to spot.miningId!!)).blockingGet().result?.amount)
        // The same product key is checked before and after mining: first register, then
        // day_max_mining once setMining has credited 5 for the day.
        assertEquals("register", repository.qrCheck(body("productkey" to "TB-0002")).blockingGet().result?.action)
        repository.productRegister(body("productkey" to "TB-0002")).blockingGet()
        assertEquals("5", repository.setMining(body("productkey" to "TB-0002")).blockingGet().result.amount)
        assertEquals("day_max_mining", repository.qrCheck(body("productkey" to "TB-0002")).blockingGet().result?.action)
        repository.dappConnect(body("dappAddress" to "0xd1001")).blockingGet()
        repository.miningDapp(body("mining_id" to "M-2")).blockingGet()
        assertEquals("3", repository.dappMiningList(body()).blockingGet().result?.data!![0].amount)
        // The fee's amount and currency are paid back as given, and the fee transfer's id becomes
        // the withdraw_id of the card application.
        val fee = repository.commissionInfo(body()).blockingGet().result
        val feePay = repository.commissionTransferFC(body("amount" to fee.amount, "currency_code" to fee.currencyCode)).blockingGet().result
        repository.commissionTransferCheckFC(body("transfer_request_id" to feePay.transferRequestId)).blockingGet()
        // Two 8-byte image parts under photos[], named passport.jpg and portrait.jpg.
        val photos = listOf("passport", "portrait").map {
            MultipartBody.Part.createFormData("photos[]", "$it.jpg", ByteArray(8).toRequestBody("image/jpeg".toMediaTypeOrNull()))
        }
        val apply = repository.registerApplyCard(body("passport_name" to "KIM DEMO", "address" to "1 Station Rd", "zip_code" to "04524",
            "country_code" to "KR", "withdraw_id" to feePay.transferRequestId), photos).blockingGet()
        assertFalse(apply.result.isClose())
        assertEquals("applied", repository.cardStateList(body()).blockingGet().resultPrepaid.listPrepaid[0].stateName)
    }

    @Test
    fun oldVersionShortBalanceAndUnknownDeviceAreRefused() {
        assertFalse(repository.versionCheck("{\"version\":\"4.9.9\"}".toRequestBody()).blockingGet().isStatus)
        val socWallet = repository.bankWalletId(body("currency_code" to "SOC")).blockingGet().result!!.list!![0].walletId!!
        // The SOC wallet cannot cover 500.0, so the transfer check reports failed, and publishing
        // on that payment raises an HTTP error.
        val pay = repository.transferFC(body("no_req" to "G-200", "wallet_id" to socWallet, "amount" to 500.0)).blockingGet().result!!
        assertEquals("failed", repository.transferCheckFC(body("transfer_request_id" to pay.transferRequestId!!)).blockingGet().result?.status)
        assertThrows(HttpException::class.java) {
            repository.couponPublish(body("co_tid" to pay.coTid!!, "no_req" to "G-200", "transfer_request_id" to pay.transferRequestId!!)).blockingGet()
        }
        // An unknown device token makes startAuth answer phoneAuth false, and myInfo is then
        // refused with 403.
        TokenCode.APPLICATION_KEY_FCM_TOKEN = "device-new"
        assertFalse(repository.startAuth().blockingGet().result.phoneAuth)
        assertEquals(403, assertThrows(HttpException::class.java) { repository.myInfo().blockingGet() }.code())
    }

    @Test
    fun errorAnswerReachesTheScreensErrorPath() {
        // The first mining of M-1 succeeds, so repeating it on the same day is answered with an
        // error.
        repository.mining(body("mining_id" to "M-1")).blockingGet()
        var handled: ErrorResponse? = null
        // A minimal navigator records the ErrorResponse handed to handleError; the other view
        // callbacks do nothing.
        val screen = object : BaseNavigator {
            override fun handleError(errorResponse: ErrorResponse, unknownErrorCallback: ((ErrorResponse) -> Unit)?) {
                handled = errorResponse
            }
            override fun showErrorView(errorResponse: ErrorResponse?) {}
            override fun hideErrorView() {}
            override fun showLoadingView() {}
            override fun hideLoadingView() {}
        }
        // Given the navigator and a no-op success callback, the error answer must reach
        // handleError with the server's code 400501 and its message.
        repository.mining(body("mining_id" to "M-1")).commonSubscribe(screen, { }, null, null)
        assertEquals(400501, handled?.code)
        assertEquals("Already mined here today", handled?.message)
    }
}
