/*
 * Shows the user's tumblers in two tabs, before use and used, and runs the QR flow that registers
 * a tumbler or credits mining rewards. Tab taps and onResume ask the view model for the matching
 * list, and each LiveData emission rebuilds the one shared RecyclerView. A scanned code yields a
 * product key kept in DeepLinkUtil, which qrCheck sends to the view model; the action it returns
 * decides between registering, mining or a popup, each gated on the wallet app being installed and
 * connected. A mining response opens the mining screen for a result, whose data fills the result
 * overlay; Back hides that overlay before it closes the activity.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityTumblerMyListBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.TumblerMyListNavigator
import com.skt.tmaphot.repository.model.tumbler.TumblerSetMiningResponse
import com.skt.tmaphot.util.DeepLinkUtil
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.adapter.TumblerEndListRvAdapter
import com.skt.tmaphot.view.adapter.TumblerUseListRvAdapter
import com.skt.tmaphot.viewmodel.TumblerMyListViewModel

class TumblerMyListActivity : BaseMvvmActivity<ActivityTumblerMyListBinding,TumblerMyListViewModel>(),TumblerMyListNavigator {

    /**
     * Read only after a successful registration: while false, the registration is followed by a
     * new qrCheck of the same key; when true it is reset to false and that check is skipped.
     */
    var iconScan = false

    /**
     * True while the mining result overlay is visible, so onBackPressed knows to hide the overlay
     * instead of leaving the screen.
     */
    var isResultViewShow = false

    companion object {
        fun getIntent(context: Context) : Intent {
            return Intent(context,TumblerMyListActivity::class.java)
        }
    }

    /**
     * Wires the toolbar back icon to onBackPressed, so it also closes the result overlay first
     * rather than always finishing.
     */
    private fun setupToolbar() = with(binding) {
        this.toolbarLayout.toolbarTitleTv.text = getString(R.string.tumbler_my_list_title)
        toolbarLayout.toolbarBackIv.throttleClick().subscribe {
            onBackPressed()
        }
    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_tumbler_my_list
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    /**
     * Starts the ZXing scanner; its result comes back through onActivityResult and is parsed there
     * by IntentIntegrator.
     */
    fun qrScan() {
        val integrator = IntentIntegrator(this)
        integrator.initiateScan()
    }

    /**
     * Shown when the wallet app is missing; confirming opens its store page through an ACTION_VIEW
     * intent.
     */
    private fun showDownloadWalletPopup() {
        showAppConfirmPopup(getString(R.string.request_download_bitberry), false, R.string.ok, {
            it.dismissAllowingStateLoss()
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("market://details?id=com.rootone.wallet")
            }
            startActivity(intent)
            activityChangedAnim()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Checks the result code against the same number the mining screen is started with as a
        // request code; any other result is treated as a possible QR scan.
        if(resultCode == 1376) {
            val miningData = data?.getSerializableExtra("miningData") as TumblerSetMiningResponse
            // Kind "N" is drawn in sky blue with the mining icon and the QR text, and kind "E" in
            // light green with the jackpot icon and the jackpot text; any other kind matches
            // neither branch, yet the overlay below is still shown.
            if(miningData.result.kind == "N") {
                binding.resultIv.setImageResource(R.drawable.ic_tumbler_mining_icon)
                binding.resultPlusTv.setTextColor(getColor(R.color.renewal_sky_blue))
                binding.resultPointTv.text = miningData.result.amount
                binding.resultPointTv.setTextColor(getColor(R.color.renewal_sky_blue))
                binding.resultCurrencyCodeTv.text = miningData.result.currencyCode
                binding.resultCurrencyCodeTv.setTextColor(getColor(R.color.renewal_sky_blue))
                binding.contentTv.text = "적립되었습니다"
                binding.resultJackPotTv.visibility = View.GONE
                binding.resultQrTv.visibility = View.VISIBLE
            } else if(miningData.result.kind == "E") {
                binding.resultIv.setImageResource(R.drawable.ic_tumbler_jackpot_icon)
                binding.resultPlusTv.setTextColor(getColor(R.color.renewal_light_green))
                binding.resultPointTv.text = miningData.result.amount
                binding.resultPointTv.setTextColor(getColor(R.color.renewal_light_green))
                binding.resultCurrencyCodeTv.text = miningData.result.currencyCode
                binding.resultCurrencyCodeTv.setTextColor(getColor(R.color.renewal_light_green))
                binding.contentTv.text = "당첨되었습니다"
                binding.resultJackPotTv.visibility = View.VISIBLE
                binding.resultQrTv.visibility = View.GONE
            }
            // Set together with making the overlay visible so Back hides it before it can close
            // the activity.
            isResultViewShow = true
            binding.resultResponseLayout.visibility = View.VISIBLE
        } else {
            // parseActivityResult returns null when the result is not from the scanner, and the
            // method then returns without doing anything; a scan that was cancelled has null
            // contents and is skipped by the let.
            val result: IntentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data) ?: return
            result.contents?.let {
                val qrData = result.contents.split(Regex("/")).toTypedArray()
                // Only a code with exactly five slash-separated parts is accepted; for example
                // "a/b/c/d/KEY" splits into five pieces, and "KEY", index 4, becomes the product
                // key. Any other count asks the user to scan again.
                if(qrData.size == 5) {
                    val qrParts = result.contents.split(Regex("/")).toTypedArray()
                    // The key is stored in DeepLinkUtil because the qrCheck and productRegister
                    // observers read it back from there once the view model answers.
                    DeepLinkUtil.productKey = qrParts[4]
                    DeepLinkUtil.deepLinkState = true
                    viewModel.qrCheck(DeepLinkUtil.productKey)
                } else {
                    showAppConfirmPopup(getString(R.string.tumbler_re_scan_txt), false, R.string.ok, {
                        it.dismissAllowingStateLoss()
                    })
                }
            }
        }
    }

    override fun onBackPressed() {
        // The first Back only hides the mining result overlay; the second one falls through to the
        // normal back behaviour.
        if(isResultViewShow) {
            binding.resultResponseLayout.visibility = View.GONE
            isResultViewShow = false
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads whichever tab is selected, so the list shows changes made on screens opened from
        // here, such as registration or purchase.
        if(binding.tumblerBeforeUse.isSelected) {
            viewModel.useList()
        } else {
            viewModel.endList()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        setupToolbar()
        // Marks the before-use tab as selected so that onResume and the initial useList call load
        // the same list.
        binding.tumblerBeforeUse.isSelected = true
        binding.jackPotLayout.throttleClick().subscribe {
            startActivity(TumblerJackPotActivity.getIntent(this))
            activityChangedAnim()
        }
        binding.tumblerEnrollmentLayout.throttleClick().subscribe {
            // The enrollment and buy icons act as a pair: activating one sets the other back to
            // its inactive icon and gray text before the next screen opens.
            binding.tumblerEnrollmentIv.setImageResource(R.drawable.ic_tumbler_activate)
            binding.tumblerBuyIv.setImageResource(R.drawable.ic_purchase_deactivate)
            binding.tumblerEnrollmentTv.setTextColor(getColor(R.color.renewal_sky_blue))
            binding.tumblerBuyTv.setTextColor(getColor(R.color.gray3))
            startActivity(GuideTumblerActivity.getIntent(this))
            activityChangedAnim()
        }
        binding.tumblerBuyLayout.throttleClick().subscribe {
            binding.tumblerBuyIv.setImageResource(R.drawable.ic_purchase_activate)
            binding.tumblerEnrollmentIv.setImageResource(R.drawable.ic_tumbler_deactivate)
            binding.tumblerBuyTv.setTextColor(getColor(R.color.renewal_sky_blue))
            binding.tumblerEnrollmentTv.setTextColor(getColor(R.color.gray3))
            startActivity(TumblerBuyActivity.getIntent(this))
            activityChangedAnim()
        }
        binding.tumblerBeforeUse.throttleClick().subscribe {
            binding.tumblerBeforeUse.isSelected = true
            binding.tumblerAfterUse.isSelected = false
            // Disabling the tab that is already selected stops repeated taps from reloading it;
            // the other tab is enabled so the user can switch back.
            binding.tumblerBeforeUse.isEnabled = false
            binding.tumblerAfterUse.isEnabled = true
            viewModel.useList()
        }
        binding.tumblerAfterUse.throttleClick().subscribe {
            binding.tumblerAfterUse.isSelected = true
            binding.tumblerBeforeUse.isSelected = false
            binding.tumblerAfterUse.isEnabled = false
            binding.tumblerBeforeUse.isEnabled = true
            viewModel.endList()
        }
        viewModel.qrCheckLiveData.observe(this) {
            // A non-200 answer shows its message, but the action branch below still runs on the
            // same response.
            if(it.code != 200) {
                showAppConfirmPopup(it.message, false, R.string.ok, {
                    it.dismissAllowingStateLoss()
                })
            }
            // Each action first checks that the wallet app is installed, which shows the download
            // popup if not, and then that it is connected, which offers the wallet connection
            // screen if not; only then is the action carried out. Unknown or null actions do
            // nothing.
            when(it.result?.action) {
                "register" -> {
                    if(ObjCommonUtils.isInstalledApp(this, "com.rootone.wallet")) {
                        if(viewModel.getBitBerryConnected()) {
                            viewModel.productRegister(DeepLinkUtil.productKey)
                        } else {
                            showAppConfirmPopup(getString(R.string.tumbler_bit_berry_please_txt), false, R.string.ok, {
                                it.dismissAllowingStateLoss()
                                startActivity(MyWalletConnectActivity.getIntent(this))
                                activityChangedAnim()
                            })
                        }

                    } else {
                        showDownloadWalletPopup()
                    }
                }
                "mining" -> {
                    if(ObjCommonUtils.isInstalledApp(this, "com.rootone.wallet")) {
                        if(viewModel.getBitBerryConnected()) {
                            viewModel.setMining(DeepLinkUtil.productKey)
                        } else {
                            showAppConfirmPopup(getString(R.string.tumbler_bit_berry_please_txt), false, R.string.ok, {
                                it.dismissAllowingStateLoss()
                                startActivity(MyWalletConnectActivity.getIntent(this))
                                activityChangedAnim()
                            })
                        }

                    } else {
                        showDownloadWalletPopup()
                    }
                }
                "day_max_mining" -> {
                    if(ObjCommonUtils.isInstalledApp(this, "com.rootone.wallet")) {
                        if(viewModel.getBitBerryConnected()) {
                            showAppConfirmPopup(getString(R.string.tumbler_today_success_txt), false, R.string.ok, {
                                it.dismissAllowingStateLoss()
                            })
                        } else {
                            showAppConfirmPopup(getString(R.string.tumbler_bit_berry_please_txt), false, R.string.ok, {
                                it.dismissAllowingStateLoss()
                                startActivity(MyWalletConnectActivity.getIntent(this))
                                activityChangedAnim()
                            })
                        }

                    } else {
                        showDownloadWalletPopup()
                    }
                }
                "total_max_mining" -> {
                    if(ObjCommonUtils.isInstalledApp(this, "com.rootone.wallet")) {
                        if(viewModel.getBitBerryConnected()) {
                            showAppConfirmPopup(getString(R.string.tumbler_can_no_txt), false, R.string.ok, {
                                it.dismissAllowingStateLoss()
                            })
                        } else {
                            showAppConfirmPopup(getString(R.string.tumbler_bit_berry_please_txt), false, R.string.ok, {
                                it.dismissAllowingStateLoss()
                                startActivity(MyWalletConnectActivity.getIntent(this))
                                activityChangedAnim()
                            })
                        }

                    } else {
                        showDownloadWalletPopup()
                    }
                }
            }
        }
        viewModel.setMiningLiveData.observe(this) {
            // An empty kind means nothing was mined, so the mining screen is not opened; otherwise
            // its answer returns through onActivityResult with the same code.
            if(it.result.kind.isNotEmpty()) {
                startActivityForResult(TumblerMiningActivity.getMiningIntent(this, it), 1376)
            }
        }
        viewModel.productRegisterLiveData.observe(this) {
            // The message is shown for every code, but the tab reset and reload run only when the
            // user confirms a 200 response.
            showAppConfirmPopup(it.message, false, R.string.ok, { popup ->
                if(it.code == 200) {
                    binding.tumblerBeforeUse.isSelected = true
                    binding.tumblerAfterUse.isSelected = false
                    binding.tumblerBeforeUse.isEnabled = false
                    binding.tumblerAfterUse.isEnabled = true
                    viewModel.useList()
                    // After registering, the same key is checked again, so a newly registered
                    // tumbler can go straight on to the mining action.
                    if(!iconScan) {
                        viewModel.qrCheck(DeepLinkUtil.productKey)
                    } else {
                        iconScan = false
                    }
                }
                popup.dismissAllowingStateLoss()
            })
        }
        viewModel.productJackpotMainLiveData.observe(this) {
            binding.baseJackPotTv.text = it.result.keyCount
            binding.updateJackPotTv.text = it.result.miningCount
        }
        viewModel.useListLiveData.observe(this) {
            // 사용 전인 경우
            val tumblerUseListRvAdapter = TumblerUseListRvAdapter()
            // A new adapter and layout manager are attached on every emission, so each reload
            // replaces the previous list completely; a null result is not checked here, unlike the
            // used list.
            binding.tumblerListRv.layoutManager = LinearLayoutManager(this)
            binding.tumblerListRv.adapter = tumblerUseListRvAdapter
            tumblerUseListRvAdapter.loadData(it.result)
            binding.tumblerListRv.visibility = View.VISIBLE
            binding.rvNullShowLayout.visibility = View.GONE
        }
        viewModel.endListLiveData.observe(this) {
            // 사용한 경우
            val tumblerEndListRvAdapter = TumblerEndListRvAdapter()
            // Both lists share tumblerListRv, so switching tabs swaps the adapter instead of using
            // two views.
            binding.tumblerListRv.layoutManager = LinearLayoutManager(this)
            binding.tumblerListRv.adapter = tumblerEndListRvAdapter
            val endList = it.result
            // A null result hides the list and shows the empty-state layout instead of loading the
            // adapter.
            if(endList == null) {
                binding.tumblerListRv.visibility = View.GONE
                binding.rvNullShowLayout.visibility = View.VISIBLE
            } else {
                tumblerEndListRvAdapter.loadData(endList)
                binding.tumblerListRv.visibility = View.VISIBLE
                binding.rvNullShowLayout.visibility = View.GONE
            }
        }
        // The first before-use list and the jackpot counters are requested once here, after all
        // observers have been registered, so their answers always have an observer.
        viewModel.useList()
        viewModel.jackpotMain()
    }
}
