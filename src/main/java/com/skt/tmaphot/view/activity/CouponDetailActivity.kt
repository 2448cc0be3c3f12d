/*
 * Shows one coupon's details and runs its purchase with wallet points. onCreate takes a coupon
 * code from whichever intent extra is present, and init then wires the clicks and LiveData
 * observers; the coupon detail that comes back sets the points required. A purchase runs as a
 * chain: checkLoginAndWallet, then bankWalletId, transferFC, transferCheckFC and couponPublish,
 * where each observer starts the next call when its result fits. isPurchasing and deepLinkUrl keep
 * state across the trip out to the wallet app, so that onRestart can check the transfer again.
 */
package com.skt.tmaphot.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.google.zxing.WriterException
import com.skt.tmaphot.App
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityCouponDetailBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.CouponDetailNavigator
import com.skt.tmaphot.repository.model.franchise.StoreDetailResponse
import com.skt.tmaphot.repository.model.gift.CouponBestResponse
import com.skt.tmaphot.repository.model.gift.CouponCategorySearchResponse
import com.skt.tmaphot.repository.model.gift.CouponDetailResponse
import com.skt.tmaphot.repository.model.setting.MyCouponListResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.customclass.BarcodeGenerator
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.dialog.ReBarcodeDF
import com.skt.tmaphot.viewmodel.CouponDetailViewModel

class CouponDetailActivity : BaseMvvmActivity<ActivityCouponDetailBinding, CouponDetailViewModel>(), CouponDetailNavigator {

    override fun getBindingVariable(): Int = 1
    override fun getLayoutRes(): Int = R.layout.activity_coupon_detail

    /**
     * At most one of these four items is set in each launch, chosen in onCreate, and only its
     * noReq is read, which becomes couponCode.
     */
    private var couponListItem: CouponBestResponse.Result.ListItem? = null
    private var storeDetailItem: StoreDetailResponse.Result.Detail.ListItem? = null
    private var categorySearchItem: CouponCategorySearchResponse.Result.ListItem? = null
    private var myCouponItem: MyCouponListResponse.Result.ListItem? = null

    /**
     * Set to true when the transfer check reports "preparing" with isStatus, and set back to false
     * once the coupon is published; onRestart reads it.
     */
    private var isPurchasing: Boolean = false

    private var walletId: String? = null
    /**
     * Taken from the first wallet in the wallet-id response; it is compared with requiredPoints
     * before any transfer starts.
     */
    private var bankBalance: Double = 0.0
    /**
     * Filled from mcCoin2 of the coupon detail; until that detail arrives it stays at 0.0, so the
     * balance check passes for any balance.
     */
    private var requiredPoints: Double = 0.0

    private var couponDetailResponse: CouponDetailResponse? = null
    private var couponCode: String? = null
    private var goodsImage: String? = null

    /**
     * Stays empty until a transferFC response with status "preparing" carries a URL; the wallet
     * popup opens it with ACTION_VIEW.
     */
    private var deepLinkUrl: String = ""

    /**
     * Picks one of three paths: a user who is not logged in is sent to terms acceptance, an
     * unconnected wallet leads to MyWalletConnectActivity, and only a logged-in user with a
     * connected wallet starts the wallet-id request.
     */
    private fun checkLoginAndWallet() {
        binding.progressBar.visibility = View.VISIBLE
            if(!viewModel.appLoginSuccess){
                showAppConfirmPopup(getString(R.string.identity_verification_request), false, R.string.ok, {
                    startActivity(TermsAcceptActivity.getIntent(this))
                    activityChangedAnim()
                    it.dismissAllowingStateLoss()
                })
            }else if(viewModel.bitBerryConnected){
                viewModel.bankWalletId()
            }else{
                showAppConfirmPopup(getString(R.string.tumbler_bit_berry_please_txt), false, R.string.ok, {
                    startActivity(MyWalletConnectActivity.getIntent(this))
                    activityChangedAnim()
                    it.dismissAllowingStateLoss()
                })
            }
        // The progress bar stays visible only on the wallet-id path, and the bankWalletIdLiveData
        // observer hides it there; on both popup paths it is hidden here at once.
        if(!viewModel.appLoginSuccess || !viewModel.bitBerryConnected) binding.progressBar.visibility = View.GONE
    }

    private fun init() {

        // The view model is given this activity as its navigator before any request starts.
        viewModel.navigator = this

        binding.includeToolbar.toolbarTitleTv.text = getString(R.string.coupon)
        binding.includeToolbar.toolbarBackIv.throttleClick().subscribe { onBackPressed() }
        binding.buyBtn.throttleClick().subscribe { checkLoginAndWallet() }

        // If no intent extra matched, couponCode is null and no detail is requested, so the screen
        // keeps its layout defaults.
        couponCode?.let { viewModel.couponDetail(it) }

        viewModel.couponDetailLiveData.observe(this, { couponDetail ->
            couponDetailResponse = couponDetail
            // The `also` stores the image URL in goodsImage, because the barcode dialog shows it
            // after the purchase.
            App.instance.loadImage(Glide.with(this), binding.ivImg, couponDetail.result?.info?.goodsImage.also { goodsImage = it } )
            couponDetail.result?.info?.let { requiredPoints = it.mcCoin2 }
            binding.tvCompany.text = couponDetail.result?.info?.goodsGompanyName
            binding.tvGoods.text = couponDetail.result?.info?.nmGoods
            binding.tvAmount.text = couponDetail.result?.info?.mcCoin3
            couponDetail.result?.info?.infoText?.let {
                binding.tvGoodsDetail.text = it
            } ?: run {
                binding.tvGoodsDetail.text = getString(R.string.no_product_information)
            }
        })

        viewModel.bankWalletIdLiveData.observe(this, { response ->
            binding.progressBar.visibility = View.GONE
            // Only the first wallet in the list is used; an empty or missing list stops here. The
            // !! operators assert that its balance and its walletId are present.
            if (response.result?.list.isNullOrEmpty()) return@observe
            walletId = response.result?.list!![0].walletId
            bankBalance = response.result?.list!![0].balance!!.toDouble()
            viewModel.walletId = response.result?.list!![0].walletId!!
            // Example: a balance of 500.0 with 1000.0 required shows the not-enough-points popup.
            // With enough points, the transfer starts only when the wallet app package is
            // installed; otherwise nothing further happens.
            if(bankBalance < requiredPoints) showAppConfirmPopup(
                getString(R.string.not_enough_soda_points),
                false,
                R.string.ok,
                {
                    it.dismissAllowingStateLoss()
                }
            ) else if(ObjCommonUtils.isInstalledApp(this, "com.rootone.wallet")) {
                viewModel.transferFC()
            }
        })

        viewModel.transferFCLiveData.observe(this, { response ->
            when{
                // On code 200 the transfer ids are stored in the view model for the later check
                // and publish calls, and `!!` asserts that they are present. Only the status
                // "preparing" moves on to transferCheckFC. Any other code shows the server
                // message, if there is one.
                response.code == 200 -> {
                    response?.result?.let {
                        viewModel.transferRequestId = it.transferRequestId!!
                        viewModel.coTid = it.coTid!!
                        if(it.status == "preparing"){
                            it.deepLinkUrl?.let { url -> deepLinkUrl = url }
                            viewModel.transferCheckFC()
                        }
                    }
                }
                else -> response.message?.let { showAppConfirmPopup(it, false, R.string.ok, {
                    it.dismissAllowingStateLoss()
                }) }
            }
        })

        viewModel.transferCheckFCLiveData.observe(this, { response ->
            when {
                // On "success" with isStatus, the coupon is issued. On "preparing" the user is
                // asked to open the wallet through the deep link. isPurchasing is set first, so
                // returning to this screen runs the check again through onRestart. Other statuses
                // are ignored.
                response.result?.status == "success" -> {
                    if(response.isStatus){
                        viewModel.couponPublish()
                    }
                }
                response.result?.status == "preparing" -> {
                    if(response.isStatus){
                        isPurchasing = true
                        showAppConfirmPopup(getString(R.string.wallet_move_sop_bitberry), false, R.string.ok, {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl)))
                            it.dismissAllowingStateLoss()
                        }, R.string.cancel, {
                            it.dismissAllowingStateLoss()
                        })
                    }else{
                        response.message?.let {
                            showAppConfirmPopup(it, false, R.string.ok, {
                                it.dismissAllowingStateLoss()
                            })
                        }
                    }
                }
            }
        })

        viewModel.couponPublishLiveData.observe(this, { response ->
            if(response.isStatus){
                isPurchasing = false
                sendBroadcast(Intent("com.skt.tmaphot.soda.coupon.payment"))
                // The popup text is the goods name on one line and the completion message on the
                // next; `!!` asserts that the detail response and its goods name exist.
                showAppConfirmPopup("""
                        ${couponDetailResponse?.result?.info?.nmGoods!!}
                        ${getString(R.string.coupon_complete_purchase)}
                    """.trimIndent(),
                    false,
                    R.string.purchase_history ,
                    {
                        startActivity(Intent(this, MyCouponListActivity::class.java))
                        finish()
                        it.dismissAllowingStateLoss()
                    },
                    R.string.ok ,
                    {
                        // The barcode bitmap is encoded at 300 by 120 dp converted to pixels. If
                        // encodeAsBitmap throws WriterException, the dialog is not shown, but the
                        // popup is still dismissed below.
                        try {
                            ReBarcodeDF(this, object : ReBarcodeDF.IConfirmDialogLeftBtnListener {
                                override fun onDialogBtnLeft() {}
                            }).apply {
                                setBarcode(
                                    response?.result?.nmGoods,
                                    goodsImage,
                                    ObjCommonUtils.FormatBarcord(response?.result?.barcode),
                                    BarcodeGenerator().encodeAsBitmap(
                                        response?.result?.barcode,
                                        ObjCommonUtils.DptoPx(this@CouponDetailActivity, 300),
                                        ObjCommonUtils.DptoPx(this@CouponDetailActivity, 120)
                                    )
                                )
                            }.show()
                        } catch (e: WriterException) {
                            e.printStackTrace()
                        }
                        it.dismissAllowingStateLoss()
                    }
                )
            }
        })

        viewModel.userCheckLiveData.observe(this, { response ->
            when {
                // The popup appears only when status, userStatus and registerState are all true;
                // any other combination does nothing.
                response.result.status && response.result.userStatus && response.result.registerState -> {
                    showAppConfirmPopup(getString(R.string.wallet_bitberry_wallet_peristalsis_request), false, R.string.ok, {
                        it.dismissAllowingStateLoss()
                    })
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras are checked in a fixed order: "eci", "ecisc", "ecis", "ecii" and then
        // "myCoupon". The first one present sets couponCode, so a later one is ignored. init runs
        // inside this apply block and so depends on the intent being non-null.
        intent?.apply {
            if(getSerializableExtra("eci") != null) {
                couponListItem = getSerializableExtra("eci") as CouponBestResponse.Result.ListItem
                couponCode = couponListItem?.noReq
            }
            else if(getSerializableExtra("ecisc") != null){
                categorySearchItem = getSerializableExtra("ecisc") as CouponCategorySearchResponse.Result.ListItem
                couponCode = categorySearchItem?.noReq
            }
            else if(getSerializableExtra("ecis") != null){
                storeDetailItem = getSerializableExtra("ecis") as StoreDetailResponse.Result.Detail.ListItem
                couponCode = storeDetailItem?.noReq
            }
            else if(getStringExtra("ecii") != null){
                couponCode = getStringExtra("ecii")
            } else if(getSerializableExtra("myCoupon") != null){
                myCouponItem = getSerializableExtra("myCoupon") as MyCouponListResponse.Result.ListItem
                couponCode = myCouponItem?.noReq
            }
            init()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back from the wallet app during a purchase: check the transfer again.
        if(isPurchasing) viewModel.transferCheckFC()
    }

    /**
     * Injects this activity's dependencies through the given component.
     */
    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

}
