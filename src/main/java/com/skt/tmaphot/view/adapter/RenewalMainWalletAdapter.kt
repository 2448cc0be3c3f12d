/*
 * Shows the main screen's wallet cards in a RecyclerView, one card per BankCardWalletResultItem,
 * choosing one of five layouts from each item's currencyCode. onCreateViewHolder inflates the
 * layout and keeps the newest holder of each kind in adapter fields. The scroll listener at the
 * bottom later reaches into those holders to recolour backgrounds and swap refresh buttons for
 * labels, depending on which card a StackLayoutManager shows first. Each holder's setData fills in
 * text and attaches throttled click handlers, which either start activities through the fragment's
 * MainActivity or call the Refresh callback. VisaVH also writes isVisaRefreshShow back on the
 * adapter, so the scroll listener's visa button state follows the last bound card state.
 */
package com.skt.tmaphot.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.littlemango.stacklayoutmanager.StackLayoutManager
import com.skt.tmaphot.R
import com.skt.tmaphot.config.ApiConst
import com.skt.tmaphot.repository.model.bank.BankCardWalletResultItem
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.util.rx.throttleLongClick
import com.skt.tmaphot.view.activity.GuideVisaActivity
import com.skt.tmaphot.view.activity.MainActivity
import com.skt.tmaphot.view.activity.MapMiningActivity
import com.skt.tmaphot.view.activity.MyWalletConnectActivity
import com.skt.tmaphot.view.activity.PrepaidCardChargeActivity
import com.skt.tmaphot.view.activity.PrepaidCardChargeHistoryActivity
import com.skt.tmaphot.view.activity.PrepaidCardEnrollmentActivity
import com.skt.tmaphot.view.activity.PrepaidCardHistoryActivity
import com.skt.tmaphot.view.activity.TermsAcceptActivity
import com.skt.tmaphot.view.activity.UseShopActivity
import com.skt.tmaphot.view.dialog.QrCodeBDF
import com.skt.tmaphot.view.fragment.RenewalMainFragment

/**
 * Holders use the fragment for its mainActivity, parentFragmentManager and commissionInfo. The
 * refresh callback is handed to every balance card holder so their refresh buttons can reach the
 * host.
 */
class RenewalMainWalletAdapter(
    val fragment: RenewalMainFragment,
    private val refresh: Refresh
) :
    RecyclerView.Adapter<ViewHolder>() {

    /**
     * View type ids are only compared between getItemViewType and onCreateViewHolder, so they just
     * need to stay distinct.
     */
    companion object {
        const val APP_LOGIN_VIEW: Int = 0
        const val BIT_BERRY_LOGIN_VIEW: Int = 1
        const val SOC_VIEW: Int = 2
        const val SOP_VIEW: Int = 3
        const val VISA_VIEW: Int = 4
    }

    /**
     * Both are overwritten on every onCreateViewHolder call. scrollEventListener reads context, so
     * at least one holder must have been created before a scroll event arrives, or the lateinit
     * access throws.
     */
    lateinit var view: View
    lateinit var context: Context

    /**
     * Each field points at the most recently created holder of that type and is replaced when
     * another one is created.
     */
    lateinit var appLoginVH: AppLoginVH
    lateinit var bitBerryLoginVH: BitBerryLoginVH

    /**
     * These stay null until a holder of that type is created; if RecyclerView creates several
     * holders of one type, only the last is kept. The scroll listener reaches them through safe
     * calls, so a card type absent from the list is simply skipped.
     */
    var socView: SocVH? = null
    var visaView: VisaVH? = null
    var sopView: SopVH? = null

    /**
     * Cached parent layouts that the scroll listener looks up again and reassigns on each relevant
     * scroll event.
     */
    var socParentLayout: View? = null
    var visaParentLayout: View? = null

    /**
     * VisaVH.setData sets this to true for "before_auth" and "before_issuance", and to false for
     * "active"; other states leave it unchanged. Only the position-2 branch of scrollEventListener
     * reads it.
     */
    var isVisaRefreshShow: Boolean = true

    /**
     * Captured once when the adapter is constructed and may be null; the holders read
     * fragment.mainActivity themselves instead.
     */
    var activity: MainActivity? = fragment.mainActivity
    private var walletList: ArrayList<BankCardWalletResultItem> = arrayListOf()

    /**
     * Replaces the backing list with a new empty one and then redraws everything, so getItemCount
     * drops to 0.
     */
    fun clearData() {
        walletList = ArrayList()
        notifyDataSetChanged()
    }

    /**
     * Appends rather than replaces: calling it twice with two items each gives four cards unless
     * clearData runs in between. A null or empty list is ignored and triggers no redraw.
     */
    fun loadData(data: List<BankCardWalletResultItem>?) {
        when {
            data != null && data.isNotEmpty() -> {
                walletList.addAll(data)
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return walletList.size
    }

    /**
     * "LOGIN" maps to 0, "BITBERRY" to 1, "SOT" to 3 and "SOC" to 2. Every other code falls to
     * VISA_VIEW (4), so an unrecognised currency is drawn as a visa card.
     */
    override fun getItemViewType(position: Int) = when (walletList[position].currencyCode) {
        "LOGIN" -> APP_LOGIN_VIEW
        "BITBERRY" -> BIT_BERRY_LOGIN_VIEW
        "SOT" -> SOP_VIEW
        "SOC" -> SOC_VIEW
        else -> VISA_VIEW
    }

    /**
     * Dispatches on the holder's class rather than the view type. The two login holders bind no
     * item data, while the balance and visa holders get the item at this position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is AppLoginVH -> holder.apply {
                setData()
            }

            is BitBerryLoginVH -> holder.apply {
                setData()
            }

            is SopVH -> holder.apply {
                setData(walletList[position])
            }

            is SocVH -> holder.apply {
                setData(walletList[position])
            }

            is VisaVH -> holder.apply {
                setData(walletList[position])
            }
        }
    }

    /**
     * Each branch inflates with attachToRoot false because RecyclerView attaches the item view
     * itself. Each holder is stored in its adapter field before it is returned, which is what lets
     * the scroll listener find it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return when (viewType) {
            APP_LOGIN_VIEW -> {
                view = LayoutInflater.from(context).inflate(R.layout.rv_main_join, parent, false)
                appLoginVH = AppLoginVH(view)
                appLoginVH

            }
            BIT_BERRY_LOGIN_VIEW -> {
                view = LayoutInflater.from(context).inflate(R.layout.rv_main_bitberry, parent, false)
                bitBerryLoginVH = BitBerryLoginVH(view)
                bitBerryLoginVH
            }
            SOC_VIEW -> {
                view = LayoutInflater.from(context).inflate(R.layout.rv_main_soc, parent, false)
                socView = SocVH(fragment, refresh, view)
                socView!!
            }
            SOP_VIEW -> {
                view = LayoutInflater.from(context).inflate(R.layout.rv_main_sop, parent, false)
                sopView = SopVH(fragment, refresh, view)
                sopView!!
            }
            else -> {
                view = LayoutInflater.from(context).inflate(R.layout.rv_main_visa, parent, false)
                visaView = VisaVH(fragment, refresh, view, this)
                visaView!!
            }
        }
    }

    /**
     * Implemented by the host, with one reload request per balance card type; the holders only
     * call these methods and never refresh data themselves.
     */
    interface Refresh {
        fun visaRefresh()
        fun socRefresh()
        fun sopRefresh()
    }

    /**
     * Sign-up card: binding wires its certification layout to open the terms acceptance screen.
     */
    class AppLoginVH(itemView: View) : ViewHolder(itemView) {

        @SuppressLint("CheckResult")
        fun setData() {
            val layout = itemView.findViewById<RelativeLayout>(R.id.go_certification_layout)
            layout.throttleClick().subscribe(::openTermsAccept)
        }

        /**
         * obj is the click event emitted by throttleClick and is ignored; the activity is started
         * from the item view's own context.
         */
        private fun openTermsAccept(obj: Any) {
            itemView.context.run {
                itemView.context.startActivity(
                    TermsAcceptActivity.getIntent(
                        itemView.context
                    )
                )
            }
        }
    }

    /**
     * Wallet-connect card: binding wires its layout to open MyWalletConnectActivity.
     */
    class BitBerryLoginVH(itemView: View) : ViewHolder(itemView) {

        @SuppressLint("CheckResult")
        fun setData() {
            val layout = itemView.findViewById<RelativeLayout>(R.id.go_bit_berry_layout)
            layout.throttleClick().subscribe(::openBitBerryLogin)
        }

        private fun openBitBerryLogin(obj: Any) {
            itemView.context.run {
                itemView.context.startActivity(
                    MyWalletConnectActivity.getIntent(
                        itemView.context
                    )
                )
            }
        }


    }

    /**
     * Balance card for "SOC" items, showing the coin balance, its KRW value and a date, plus QR
     * pay, exchange, send/receive and refresh actions.
     */
    class SocVH(
        val fragment: RenewalMainFragment,
        val refresh: Refresh,
        itemView: View
    ) :
        ViewHolder(itemView) {

        @SuppressLint("CheckResult")
        fun setData(item: BankCardWalletResultItem) {
            val qrPay = itemView.findViewById<LinearLayout>(R.id.qr_pay_layout)
            val coinChange = itemView.findViewById<LinearLayout>(R.id.coin_change_layout)
            val sendReceive = itemView.findViewById<LinearLayout>(R.id.send_receive_layout)
            val currencyCode = itemView.findViewById<TextView>(R.id.currency_code_tv)
            val coinBalance = itemView.findViewById<TextView>(R.id.coin_balance_tv)
            val krwBalance = itemView.findViewById<TextView>(R.id.krw_tv)
            val date = itemView.findViewById<TextView>(R.id.date_tv)
            val refreshBtn = itemView.findViewById<ImageButton>(R.id.soc_refresh_btn)

            // For example, balanceKrw "12,000", currencyCode "SOC" and krw "30" build "KRW 12,000
            // (1 SOC = 30 KRW)".
            val krwValue = "KRW" + " " + item.balanceKrw + " (1 " + item.currencyCode + " = " + item.krw + " KRW)"

            krwBalance.text = krwValue
            currencyCode.text = item.currencyCode
            coinBalance.text = item.balance
            date.text = item.date

            // throttleClick comes from util.rx; each subscription routes one click to one handler
            // below.
            refreshBtn.throttleClick().subscribe(::onSocRefreshClick)
            qrPay.throttleClick().subscribe(::showQrCodeDialog)
            coinChange.throttleClick().subscribe(::onCoinExchangeClick)
            sendReceive.throttleClick().subscribe(::launchWalletApp)
        }

        private fun onSocRefreshClick(obj: Any) {
            refresh.socRefresh()
        }

        /**
         * A new QrCodeBDF is created for every click and shown on the fragment's parent fragment
         * manager under the tag "qrCodeBDF".
         */
        private fun showQrCodeDialog(obj: Any) {
            val dialog = QrCodeBDF()
            dialog.show(fragment.parentFragmentManager, "qrCodeBDF")
        }

        /**
         * Delegates to MainActivity; when the fragment has no mainActivity, the safe call means
         * nothing happens.
         */
        private fun onCoinExchangeClick(obj: Any) {
            fragment.mainActivity?.currencyExchangeOn()
        }

        /**
         * Asks the package manager for the launch intent of a fixed external package.
         * getLaunchIntentForPackage returns null when no launchable activity is found, and any
         * exception thrown while starting is caught and printed.
         */
        private fun launchWalletApp(obj: Any) {
            try {
                val intent = fragment.mainActivity?.run {
                    packageManager.getLaunchIntentForPackage("com.rootone.wallet")
                }
                fragment.mainActivity?.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Balance card for "SOT" items. It matches SocVH's balance text but has no date, and its
     * actions open shop use, map mining and the external wallet.
     */
    class SopVH(
        val fragment: RenewalMainFragment,
        val refresh: Refresh,
        itemView: View
    ) : ViewHolder(itemView) {

        @SuppressLint("CheckResult")
        fun setData(item: BankCardWalletResultItem) {
            val use = itemView.findViewById<LinearLayout>(R.id.use_layout)
            val mining = itemView.findViewById<LinearLayout>(R.id.mining_layout)
            val sendReceive = itemView.findViewById<LinearLayout>(R.id.send_receive_layout)
            val currencyCode = itemView.findViewById<TextView>(R.id.currency_code_tv)
            val coinBalance = itemView.findViewById<TextView>(R.id.coin_balance_tv)
            val krwBalance = itemView.findViewById<TextView>(R.id.krw_tv)
            val refreshBtn = itemView.findViewById<ImageButton>(R.id.sop_refresh_btn)

            val krwValue = "KRW" + " " + item.balanceKrw + " (1 " + item.currencyCode + " = " + item.krw + " KRW)"

            currencyCode.text = item.currencyCode
            coinBalance.text = item.balance
            krwBalance.text = krwValue

            refreshBtn.throttleClick().subscribe(::onSopRefreshClick)
            use.throttleClick().subscribe(::openUseShop)
            mining.throttleClick().subscribe(::openMapMining)
            sendReceive.throttleClick().subscribe(::launchWalletApp)
        }

        private fun onSopRefreshClick(obj: Any) {
            refresh.sopRefresh()
        }

        /**
         * startActivity and activityChangedAnim both run on MainActivity, and only when the
         * fragment currently has one.
         */
        private fun openUseShop(obj: Any) {
            fragment.mainActivity?.run {
                startActivity(UseShopActivity.getIntent(this))
                activityChangedAnim()
            }
        }

        private fun openMapMining(obj: Any) {
            fragment.mainActivity?.run {
                startActivity(MapMiningActivity.getIntent(this, 1))
                activityChangedAnim()
            }
        }

        private fun launchWalletApp(obj: Any) {
            try {
                val intent = fragment.mainActivity?.run {
                    packageManager.getLaunchIntentForPackage("com.rootone.wallet")
                }
                fragment.mainActivity?.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Visa card whose content depends on item.cardState. It keeps a reference to the adapter so it
     * can report whether the refresh button may be shown.
     */
    class VisaVH(
        val fragment: RenewalMainFragment,
        val refresh: Refresh,
        itemView: View,
        val adapter: RenewalMainWalletAdapter
    ) :
        ViewHolder(itemView) {

        @SuppressLint("CheckResult")
        fun setData(item: BankCardWalletResultItem) {
            val beforeAdd = itemView.findViewById<RelativeLayout>(R.id.visa_before_add_layout)
            val afterAdd = itemView.findViewById<RelativeLayout>(R.id.visa_after_add_layout)
            val registerAdd = itemView.findViewById<RelativeLayout>(R.id.visa_register_add_layout)
            val beforeAddBtnLayout = itemView.findViewById<LinearLayout>(R.id.visa_before_btn_layout)
            val afterAddBtnLayout = itemView.findViewById<LinearLayout>(R.id.visa_after_btn_layout)
            val registerAddBtnLayout = itemView.findViewById<LinearLayout>(R.id.visa_register_btn_layout)
            val refreshBtn = itemView.findViewById<ImageButton>(R.id.visa_refresh_btn)

            // The refresh button is wired before the state switch, so it works in every card
            // state.
            refreshBtn.throttleClick().subscribe(::onVisaRefreshClick)

            // Each known state shows exactly one of the three content layouts plus its matching
            // button row and hides the rest. An unknown state changes no visibility and leaves the
            // layout's defaults or a recycled view's previous state in place.
            when (item.cardState) {
                "before_auth" -> {
                    beforeAdd.visibility = View.GONE
                    afterAdd.visibility = View.VISIBLE
                    registerAdd.visibility = View.GONE
                    beforeAddBtnLayout.visibility = View.GONE
                    afterAddBtnLayout.visibility = View.VISIBLE
                    registerAddBtnLayout.visibility = View.GONE

                    val guide = itemView.findViewById<LinearLayout>(R.id.card_after_guide_layout)
                    val request = itemView.findViewById<LinearLayout>(R.id.card_request_status_layout)

                    adapter.isVisaRefreshShow = true

                    guide.throttleClick().subscribe(::openVisaUseGuideFromAfterAdd)
                    request.throttleClick().subscribe(::openPrepaidCardHistory)
                    afterAdd.throttleClick().subscribe(::openPrepaidCardEnrollment)
                }
                "before_issuance" -> {
                    beforeAdd.visibility = View.VISIBLE
                    afterAdd.visibility = View.GONE
                    registerAdd.visibility = View.GONE
                    beforeAddBtnLayout.visibility = View.VISIBLE
                    afterAddBtnLayout.visibility = View.GONE
                    registerAddBtnLayout.visibility = View.GONE

                    val guide = itemView.findViewById<LinearLayout>(R.id.card_before_guide_layout)
                    val request = itemView.findViewById<LinearLayout>(R.id.card_request_layout)

                    adapter.isVisaRefreshShow = true

                    beforeAdd.throttleLongClick().subscribe(::onVisaCommissionInfoLongClick)

                    guide.throttleClick().subscribe(::openVisaUseGuideFromIssuance)
                    request.throttleLongClick().subscribe(::onVisaCommissionInfoClick)
                }
                "active" -> {
                    beforeAdd.visibility = View.GONE
                    afterAdd.visibility = View.GONE
                    registerAdd.visibility = View.VISIBLE
                    beforeAddBtnLayout.visibility = View.GONE
                    afterAddBtnLayout.visibility = View.GONE
                    registerAddBtnLayout.visibility = View.VISIBLE

                    val chargeBtn = itemView.findViewById<LinearLayout>(R.id.card_charge_layout)
                    val chargeHistoryBtn = itemView.findViewById<LinearLayout>(R.id.card_charge_status_layout)
                    val guide = itemView.findViewById<LinearLayout>(R.id.card_register_guide_layout)
                    val status = itemView.findViewById<LinearLayout>(R.id.card_use_status_layout)

                    val registerCardNumber = itemView.findViewById<TextView>(R.id.visa_register_card_number_tv)
                    val registerCardDate = itemView.findViewById<TextView>(R.id.visa_register_card_date_tv)

                    // A false value here makes scrollEventListener hide the visa refresh button at
                    // stack position 2.
                    adapter.isVisaRefreshShow = false

                    // A null cardNumber or expirationDate leaves whatever text the TextView
                    // already holds.
                    if (item.cardNumber != null)
                        registerCardNumber.text = item.cardNumber
                    if (item.expirationDate != null)
                        registerCardDate.text = item.expirationDate

                    chargeBtn.throttleClick().subscribe(::openPrepaidCardCharge)
                    chargeHistoryBtn.throttleClick().subscribe(::openPrepaidCardChargeHistory)
                    guide.throttleClick().subscribe(::openVisaUseGuide)
                    status.throttleClick().subscribe(::openVisaWebLogin)
                }
            }
        }

        private fun onVisaRefreshClick(obj: Any) {
            refresh.visaRefresh()
        }

        private fun openPrepaidCardEnrollment(obj: Any) {
            fragment.mainActivity?.run {
                startActivity(PrepaidCardEnrollmentActivity.getIntent(this))
                activityChangedAnim()
            }
        }

        private fun openPrepaidCardCharge(obj: Any) {
            fragment.mainActivity?.run {
                startActivity(PrepaidCardChargeActivity.getIntent(this))
                activityChangedAnim()
            }
        }

        private fun openPrepaidCardChargeHistory(obj: Any) {
            fragment.mainActivity?.run {
                startActivity(PrepaidCardChargeHistoryActivity.getIntent(this))
                activityChangedAnim()
            }
        }

        /**
         * openVisaUseGuide, openVisaUseGuideFromIssuance and openVisaUseGuideFromAfterAdd all open
         * GuideVisaActivity with the same URL, built from API_SERVER_BASE_HOST plus
         * "/card/use_guide".
         */
        private fun openVisaUseGuide(obj: Any) {
            fragment.mainActivity?.run {
                startActivity(
                    GuideVisaActivity.getIntent(
                        this,
                        ApiConst.API_SERVER_BASE_HOST + "/card/use_guide"
                    )
                )
                activityChangedAnim()
            }
        }

        /**
         * Opens a fixed external web login page with ACTION_VIEW from the item view's context, so
         * it does not depend on mainActivity being set.
         */
        private fun openVisaWebLogin(obj: Any) {
            itemView.context.apply {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://ypay-pr.finexuscards.com/yippiepay-pr/login")))
            }
        }

        private fun openVisaUseGuideFromIssuance(obj: Any) {
            fragment.mainActivity?.run {
                startActivity(
                    GuideVisaActivity.getIntent(
                        this,
                        ApiConst.API_SERVER_BASE_HOST + "/card/use_guide"
                    )
                )
                activityChangedAnim()
            }
        }

        private fun openVisaUseGuideFromAfterAdd(obj: Any) {
            fragment.mainActivity?.run {
                startActivity(
                    GuideVisaActivity.getIntent(
                        this,
                        ApiConst.API_SERVER_BASE_HOST + "/card/use_guide"
                    )
                )
                activityChangedAnim()
            }
        }

        private fun openPrepaidCardHistory(obj: Any) {
            fragment.mainActivity?.run {
                startActivity(PrepaidCardHistoryActivity.getIntent(this))
                activityChangedAnim()
            }
        }

        /**
         * The short-click and long-click variants both delegate to fragment.commissionInfo.
         */
        private fun onVisaCommissionInfoClick(obj: Any) {
            fragment.commissionInfo()
        }

        private fun onVisaCommissionInfoLongClick(obj: Any) {
            fragment.commissionInfo()
        }

    }

    /**
     * Must be attached to a RecyclerView whose layoutManager is a StackLayoutManager, or the cast
     * throws ClassCastException on the first scroll. It runs on every onScrolled callback and
     * looks up the child views again each time.
     */
    val scrollEventListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The first visible stack position picks the styling. Positions other than 0, 1 and 2
            // change nothing, so the last applied styling stays.
            when ((recyclerView.layoutManager as StackLayoutManager).firstVisibleItemPosition) {
                // At position 0, both cards keep coloured backgrounds and show their text labels
                // instead of refresh buttons.
                0 -> {
                    socParentLayout = socView?.itemView?.findViewById(R.id.soc_parent_layout)
                    visaParentLayout = visaView?.itemView?.findViewById(R.id.visa_parent_layout)

                    socParentLayout?.setBackgroundColor(ContextCompat.getColor(context, R.color.renewal_sky_blue))
                    visaParentLayout?.setBackgroundColor(ContextCompat.getColor(context, R.color.renewal_blue_navy))

                    socView?.itemView?.findViewById<ImageButton>(R.id.soc_refresh_btn)?.visibility = View.GONE
                    socView?.itemView?.findViewById<TextView>(R.id.soc_tv)?.visibility = View.VISIBLE

                    visaView?.itemView?.findViewById<ImageButton>(R.id.visa_refresh_btn)?.visibility = View.GONE
                    visaView?.itemView?.findViewById<TextView>(R.id.visa_tv)?.visibility = View.VISIBLE
                }
                // At position 1, the SOC card turns white and shows its refresh button, while the
                // visa card keeps the position-0 look.
                1 -> {
                    socParentLayout = socView?.itemView?.findViewById(R.id.soc_parent_layout)
                    visaParentLayout = visaView?.itemView?.findViewById(R.id.visa_parent_layout)

                    socParentLayout?.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
                    visaParentLayout?.setBackgroundColor(ContextCompat.getColor(context, R.color.renewal_blue_navy))

                    socView?.itemView?.findViewById<ImageButton>(R.id.soc_refresh_btn)?.visibility = View.VISIBLE
                    socView?.itemView?.findViewById<TextView>(R.id.soc_tv)?.visibility = View.GONE

                    visaView?.itemView?.findViewById<ImageButton>(R.id.visa_refresh_btn)?.visibility = View.GONE
                    visaView?.itemView?.findViewById<TextView>(R.id.visa_tv)?.visibility = View.VISIBLE
                }
                // At position 2, only the visa card changes: it turns white and its label is
                // hidden. The refresh button shows only when isVisaRefreshShow is true, so an
                // "active" card shows neither the button nor the label.
                2 -> {
                    visaParentLayout = visaView?.itemView?.findViewById(R.id.visa_parent_layout)

                    visaParentLayout?.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))

                    if (isVisaRefreshShow) {
                        visaView?.itemView?.findViewById<ImageButton>(R.id.visa_refresh_btn)?.visibility = View.VISIBLE
                        visaView?.itemView?.findViewById<TextView>(R.id.visa_tv)?.visibility = View.GONE
                    } else {
                        visaView?.itemView?.findViewById<ImageButton>(R.id.visa_refresh_btn)?.visibility = View.GONE
                        visaView?.itemView?.findViewById<TextView>(R.id.visa_tv)?.visibility = View.GONE
                    }
                }
            }
        }
    }
}
