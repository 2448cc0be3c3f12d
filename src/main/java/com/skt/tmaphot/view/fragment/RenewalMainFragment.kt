/*
 * Builds the main screen: an auto-scrolling notice pager, guide and tumbler shortcut cards, and a
 * horizontally stacked wallet card list, all fed by RenewalMainFragViewModel. onViewCreated asks
 * for notices, wires throttled clicks, and registers LiveData observers that turn each view model
 * result into views or dialogs. The wallet list shows server cards when the user is logged in and
 * connected, or a single placeholder card otherwise. commissionInfo starts a chain: the commission
 * result picks a fee dialog or calls myInfo, and the myInfo result picks an email dialog that may
 * open the prepaid card request with the stored isWithdraw flag.
 */
package com.skt.tmaphot.view.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.littlemango.stacklayoutmanager.StackLayoutManager
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmFragment
import com.skt.tmaphot.databinding.FragmentRenewalMainBinding
import com.skt.tmaphot.di.component.FragmentComponent
import com.skt.tmaphot.navigator.RenewalMainNavigator
import com.skt.tmaphot.repository.model.bank.BankCardWalletResultItem
import com.skt.tmaphot.repository.model.error.ErrorResponse
import com.skt.tmaphot.repository.model.event.MainRollingNoticeResultItem
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.activity.GuideSodaActivity
import com.skt.tmaphot.view.activity.MyWalletConnectActivity
import com.skt.tmaphot.view.activity.PrepaidCardRequestActivity
import com.skt.tmaphot.view.activity.TermsAcceptActivity
import com.skt.tmaphot.view.activity.TumblerMyListActivity
import com.skt.tmaphot.view.adapter.AutoScrollNoticeAdapter
import com.skt.tmaphot.view.adapter.RenewalMainWalletAdapter
import com.skt.tmaphot.view.adapter.autoScrollViewPager.AutoScrollViewPager
import com.skt.tmaphot.view.dialog.CardFeeDF
import com.skt.tmaphot.view.dialog.CardFeeInfoDF
import com.skt.tmaphot.view.dialog.EmailOkDF
import com.skt.tmaphot.view.dialog.EmailSettingDF
import com.skt.tmaphot.viewmodel.RenewalMainFragViewModel
import org.json.JSONException

class RenewalMainFragment : BaseMvvmFragment<FragmentRenewalMainBinding, RenewalMainFragViewModel>(), RenewalMainNavigator, RenewalMainWalletAdapter.Refresh {

    /**
     * Replaced with a new instance on every rebuild; the old instance's scroll listener is removed
     * from the RecyclerView first so listeners do not pile up.
     */
    lateinit var renewalMainWalletAdapter: RenewalMainWalletAdapter
    /**
     * Card index scrolled to when the next wallet result arrives; set to 0, 1 or 2 by the refresh
     * callbacks and kept for later reloads, such as those from onResume.
     */
    var refreshPosition = 0
    /**
     * Taken from the last commission result and passed into the prepaid card request intent once
     * the email dialog is confirmed.
     */
    private var isWithdraw = false

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Both strings may be null; they are only stored in the arguments bundle under the two
         * keys.
         */
        fun newInstance(param1: String?, param2: String?): RenewalMainFragment {
            val fragment = RenewalMainFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getBindingVariable() = BR.viewModel

    override fun getLayoutRes() = R.layout.fragment_renewal_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before onViewCreated issues any request, so navigator callbacks such as
        // showCardWalletErrorView reach this fragment.
        viewModel.navigator = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a host activity nothing is wired; the click handlers capture host to build their
        // intents.
        val host = activity ?: return

        // The result comes back through the mainRollingNoticeLiveData observer registered below.
        viewModel.mainRollingNotice()

        binding.guideCv.throttleClick().subscribe {
            startActivity(GuideSodaActivity.getIntent(host))
            fragmentChangedAnim()
        }

        // Checks run in order: login, then whether the wallet app is installed, then the wallet
        // connection. If the app is missing, the click does nothing.
        binding.tumblerCv.throttleClick().subscribe {
            if (!viewModel.appLoginSuccess) {
                showAppConfirmPopup(getString(R.string.identity_verification_request), false, R.string.ok, {
                    it.dismissAllowingStateLoss()
                    startActivity(TermsAcceptActivity.getIntent(host))
                    fragmentChangedAnim()
                })
                return@subscribe
            }

            if (!ObjCommonUtils.isInstalledApp(host, "com.rootone.wallet")) {
                return@subscribe
            }

            if (viewModel.bitBerryConnected) {
                startActivity(TumblerMyListActivity.getIntent(host))
                fragmentChangedAnim()
            } else {
                showAppConfirmPopup(getString(R.string.tumbler_bit_berry_please_txt), false, R.string.ok, {
                    it.dismissAllowingStateLoss()
                    startActivity(MyWalletConnectActivity.getIntent(host))
                    fragmentChangedAnim()
                })
            }
        }

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered again on the next onViewCreated.
        viewModel.mainRollingNoticeLiveData.observe(viewLifecycleOwner, {
            showNotices(host, it.result.noticeList)
        })

        // A null list leaves the current cards in place.
        viewModel.cardWalletLiveData.observe(viewLifecycleOwner, {
            if (it.result.list != null) {
                setupRefreshedWalletCards(it.result.list!!, refreshPosition)
            }
        })

        // A known email leads to a confirm dialog whose OK opens the prepaid card request; a
        // missing email opens the email settings dialog instead.
        viewModel.myInfoLiveData.observe(viewLifecycleOwner, {
            val email = it.result?.userEmail
            if (email != null) {
                val df = EmailOkDF.newInstance(email, false)
                df.clickEventSubject.subscribe { isOk ->
                    if (isOk) {
                        startActivity(PrepaidCardRequestActivity.getIntent(host, null, null, isWithdraw))
                        fragmentChangedAnim()
                        df.dismiss()
                    }
                }
                df.show(parentFragmentManager, "EmailOkDF")
            } else {
                val df = EmailSettingDF.newInstance()
                df.show(parentFragmentManager, "EmailSettingDF")
            }
        })

        viewModel.commissionInfoLiveData.observe(viewLifecycleOwner, {
            if (it.result.isWithdraw) {
                isWithdraw = true

                if ((it.result.balance.replace(",", "").toDouble()) >= (it.result.amount.replace(",", "").toDouble())) {
                    val df = CardFeeInfoDF.newInstance(it.result.amount, it.result.currencyCode, false)
                    df.clickEventSubject.subscribe { isOk ->
                        if (isOk) {
                            // Continues the chain: the myInfo result reaches the myInfoLiveData
                            // observer, which shows the email dialog.
                            viewModel.myInfo()
                            df.dismissAllowingStateLoss()
                        }
                    }
                    df.show(parentFragmentManager, "CardFeeInfoDF")
                } else {
                    // When the balance is below the fee, the dialog's OK only closes it and the
                    // chain stops here.
                    val df = CardFeeDF.newInstance(it.result.amount, it.result.currencyCode, false)
                    df.clickEventSubject.subscribe { isOk ->
                        if (isOk) {
                            df.dismissAllowingStateLoss()
                        }
                    }
                    df.show(parentFragmentManager, "CardFeeDF")
                }
            } else {
                // No withdraw, so the fee dialogs are skipped and the chain goes straight to
                // myInfo.
                isWithdraw = false
                viewModel.myInfo()
            }
        })

        // Server cards need both flags; otherwise placeholder cards are built locally without a
        // request.
        if (viewModel.appLoginSuccess && viewModel.bitBerryConnected) {
            viewModel.cardWallet()
        } else {
            setupWalletCards()
        }
    }

    override fun performDependencyInjection(buildComponent: FragmentComponent) {
        buildComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()

        // Repeats the choice made in onViewCreated, so the cards follow any change to
        // appLoginSuccess or bitBerryConnected made while the screen was away.
        if (viewModel.appLoginSuccess && viewModel.bitBerryConnected) {
            viewModel.cardWallet()
        } else {
            setupWalletCards()
        }
    }

    override fun onPause() {
        super.onPause()

        // Makes the same choice as onResume.
        if (viewModel.appLoginSuccess && viewModel.bitBerryConnected) {
            viewModel.cardWallet()
        } else {
            setupWalletCards()
        }
    }

    override fun showCardWalletErrorView(errorResponse: ErrorResponse) {
        showAppConfirmPopup(errorResponse.message, false, R.string.ok, {
            it.dismissAllowingStateLoss()
        })
    }

    /**
     * Adapter refresh callbacks record which card (0, 1 or 2) to return to, then reload; the
     * cardWalletLiveData observer uses refreshPosition.
     */
    override fun sopRefresh() {
        refreshPosition = 0
        viewModel.cardWallet()
    }

    override fun socRefresh() {
        refreshPosition = 1
        viewModel.cardWallet()
    }

    override fun visaRefresh() {
        refreshPosition = 2
        viewModel.cardWallet()
    }

    /**
     * Only a logged-in, connected user triggers the server call. The other two cases show popups
     * that, unlike the tumbler ones, also offer a cancel button.
     */
    @Throws(JSONException::class)
    fun commissionInfo() {
        if (viewModel.appLoginSuccess) {
            if (viewModel.bitBerryConnected) {
                viewModel.commissionInfo()
            } else {
                val host = activity ?: return
                showAppConfirmPopup(getString(R.string.tumbler_bit_berry_please_txt), false, R.string.ok, {
                    it.dismissAllowingStateLoss()
                    startActivity(MyWalletConnectActivity.getIntent(host))
                    fragmentChangedAnim()
                }, R.string.cancel, {
                    it.dismissAllowingStateLoss()
                })
            }
        } else {
            val host = activity ?: return
            showAppConfirmPopup(getString(R.string.identity_verification_request), false, R.string.ok, {
                it.dismissAllowingStateLoss()
                startActivity(TermsAcceptActivity.getIntent(host))
                fragmentChangedAnim()
            }, R.string.cancel, {
                it.dismissAllowingStateLoss()
            })
        }
    }

    private fun showNotices(activity: Activity, noticeList: List<MainRollingNoticeResultItem>) {
        // A new adapter is set each time notices arrive, and auto scroll is started again.
        binding.autoViewPager.adapter = AutoScrollNoticeAdapter(activity, noticeList)
        binding.autoViewPager.interval = 4000
        binding.autoViewPager.direction = AutoScrollViewPager.Direction.RIGHT
        binding.autoViewPager.setBorderAnimation(false)
        binding.autoViewPager.startAutoScroll()
    }

    private fun setupWalletCards() {
        if (::renewalMainWalletAdapter.isInitialized) {
            binding.renewalCardRv.removeOnScrollListener(renewalMainWalletAdapter.scrollEventListener)
        }
        // Builds a one-item list whose third field is "LOGIN" or "BITBERRY". When both flags are
        // true, no new adapter is built and the existing one is attached again.
        if (!viewModel.appLoginSuccess) {
            renewalMainWalletAdapter = RenewalMainWalletAdapter(this, this)
            val list = ArrayList<BankCardWalletResultItem>()
            list.add(BankCardWalletResultItem("", "", "LOGIN", "", "", "", "", "", "", "", "", "", "", false, "", "", "", "", "", "", "", "", "", ""))
            renewalMainWalletAdapter.loadData(list)
        } else if (!viewModel.bitBerryConnected) {
            renewalMainWalletAdapter = RenewalMainWalletAdapter(this, this)
            val list = ArrayList<BankCardWalletResultItem>()
            list.add(BankCardWalletResultItem("", "", "BITBERRY", "", "", "", "", "", "", "", "", "", "", false, "", "", "", "", "", "", "", "", "", ""))
            renewalMainWalletAdapter.loadData(list)
        }
        // Unlike the refreshed path, this sets no item offset and adds no scroll listener.
        val manager = StackLayoutManager(StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT)
        manager.setPagerMode(true)
        binding.renewalCardRv.layoutManager = manager
        binding.renewalCardRv.adapter = renewalMainWalletAdapter
    }

    private fun setupRefreshedWalletCards(list: ArrayList<BankCardWalletResultItem>, position: Int) {
        if (::renewalMainWalletAdapter.isInitialized) {
            binding.renewalCardRv.removeOnScrollListener(renewalMainWalletAdapter.scrollEventListener)
        }
        // A new adapter is always built here, so the list matches the latest server result
        // exactly.
        renewalMainWalletAdapter = RenewalMainWalletAdapter(this, this)
        renewalMainWalletAdapter.loadData(list)
        val manager = StackLayoutManager(StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT)
        manager.setPagerMode(true)
        manager.setItemOffset(85)
        binding.renewalCardRv.layoutManager = manager
        // Paired with the removal at the top, so exactly one listener is attached, belonging to
        // the current adapter.
        binding.renewalCardRv.addOnScrollListener(renewalMainWalletAdapter.scrollEventListener)
        binding.renewalCardRv.adapter = renewalMainWalletAdapter
        // Runs after the adapter is set so the target position exists; a position past the end of
        // the list depends on how StackLayoutManager handles it.
        binding.renewalCardRv.smoothScrollToPosition(position)
    }

}
