/*
 * Drives a dialog fragment that pairs a bottom navigation bar with a RecyclerView of fixed
 * entries. newInstance stores an open type in the arguments. onViewCreated reads it, lets
 * setupBottomItems fill the list and preselect the matching tab, and only then attaches the tab
 * listener. Two tabs rebuild the list with a new adapter, while the mining and wallet tabs launch
 * other activities through the host MainActivity and dismiss the dialog. The activity field is
 * used on every path, so the caller must assign it before the view is created.
 */
package com.skt.tmaphot.view.dialog

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseBDF
import com.skt.tmaphot.repository.model.bottomitem.BottomItemResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.view.activity.BankActivity
import com.skt.tmaphot.view.activity.MainActivity
import com.skt.tmaphot.view.activity.MapMiningActivity
import com.skt.tmaphot.view.activity.MyWalletConnectActivity
import com.skt.tmaphot.view.activity.TermsAcceptActivity
import com.skt.tmaphot.view.adapter.MainBDFRvAdapter
import io.reactivex.subjects.PublishSubject

class MainBDF:BaseBDF() {
    /**
     * Host activity that supplies the context, login flags, popups and transition animation. It is
     * lateinit and never assigned in this class, so reading it before the caller sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: MainActivity
    private lateinit var mainBDFNavi:BottomNavigationView
    /**
     * Assigned only inside setupBottomItems, for open types 0 and 1. The tab listener reuses it
     * and so depends on that earlier assignment.
     */
    private lateinit var mainBDFRv: RecyclerView
    private lateinit var mainBDFRvAdapter:MainBDFRvAdapter
    /**
     * Replaced with a fresh ArrayList on each rebuild rather than cleared, so an adapter built
     * earlier keeps its own list.
     */
    private lateinit var bottomItemList:ArrayList<BottomItemResponse>
    companion object{
        // Example: newInstance(1) yields a fragment whose arguments hold openType = 1, so it opens
        // on the use tab with two entries.
        fun newInstance(openType:Int):MainBDF{
            val bdfMain = MainBDF()
            val arg = Bundle()
            arg.putInt("openType",openType)
            bdfMain.arguments = arg
            return bdfMain
        }
    }
    /**
     * Public subject for click events. As a PublishSubject it hands subscribers only values
     * emitted after they subscribe, and nothing in this class emits to it.
     */
    val clickEventSubject: PublishSubject<Boolean> = PublishSubject.create()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bdf_main,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults to -1 when the key is missing. If arguments itself is null, the result is null
        // and the let block below is skipped, which leaves the navigation bar with no listener.
        val openType = arguments?.getInt("openType",-1)
        mainBDFNavi = view.findViewById(R.id.main_bdf_nav)
        openType?.let {
            // Runs before the listener is attached, so the selectedItemId set inside it does not
            // reach the listener. That is why setupBottomItems builds the initial list itself.
            setupBottomItems(view,it)
            // Returning true makes BottomNavigationView show the tapped item as selected, and
            // returning false leaves the selection unchanged.
            mainBDFNavi.setOnItemSelectedListener {
                item ->
                when(item.itemId){
                    R.id.bottom_navigation_main -> {
                        // Charge entries: each fills the fourth constructor argument with a
                        // drawable and leaves the fifth null. The same four entries are built in
                        // setupBottomItems for open type 0.
                        bottomItemList = ArrayList()
                        bottomItemList.apply {
                            add(
                                BottomItemResponse(
                                    "AR 마이닝을 통한 SOP 획득하기",
                                    "SOP 획득방법 하나",
                                    R.drawable.ic_sop_icon,
                                    R.drawable.ic_mining_icon,
                                    null
                                )
                            )
                            add(
                                BottomItemResponse(
                                    "SOC를 SOP로 전환하기",
                                    "SOP 획득방법 둘",
                                    R.drawable.ic_sop_icon,
                                    R.drawable.ic_change_icon,
                                    null
                                )
                            )
                            add(
                                BottomItemResponse(
                                    "소다텀블러에서 SOP 마이닝하기",
                                    "SOP 획득방법 셋",
                                    R.drawable.ic_sop_icon,
                                    R.drawable.ic_mining_thumbler,
                                    null
                                )
                            )
                            add(
                                BottomItemResponse(
                                    "거래소에서 SOC 구매하기",
                                    "SOC 구매하기",
                                    R.drawable.ic_soc_icon,
                                    R.drawable.ic_exchange_icon,
                                    null
                                )
                            )
                        }
                        // A new adapter replaces the old one instead of updating its data.
                        // mainBDFRv must already have been set up by setupBottomItems, which
                        // happens only for open types 0 and 1.
                        mainBDFRvAdapter = MainBDFRvAdapter(activity, MainBDFRvAdapter.BOTTOM_CHARGE, bottomItemList)
                        mainBDFRv.adapter = mainBDFRvAdapter
                        return@setOnItemSelectedListener true
                    }
                    R.id.bottom_navigation_mining -> {
                        // The activity starts and the dialog closes only when the view still has a
                        // context, yet the tab reports the selection as handled either way.
                        view.context?.let {
                            startActivity(MapMiningActivity.getIntent(it,1))
                            dismissAllowingStateLoss()
                        }
                        return@setOnItemSelectedListener true
                    }
                    R.id.bottom_navigation_use -> {
                        // Use entries reverse the pattern: an empty second string, a null fourth
                        // argument and a drawable in the fifth.
                        bottomItemList = ArrayList()
                        bottomItemList.apply {
                            add(
                                BottomItemResponse(
                                    "교환권 구매하기",
                                    "",
                                    R.drawable.ic_sop_icon,
                                    null,
                                    R.drawable.ic_coupon_icon
                                )
                            )
                            add(
                                BottomItemResponse(
                                    "사용처(가맹점)확인하기",
                                    "",
                                    R.drawable.ic_sop_icon,
                                    null,
                                    R.drawable.ic_store_icon
                                )
                            )
                        }
                        mainBDFRvAdapter = MainBDFRvAdapter(activity, MainBDFRvAdapter.BOTTOM_USE, bottomItemList)
                        mainBDFRv.adapter = mainBDFRvAdapter
                        return@setOnItemSelectedListener true
                    }
                    R.id.bottom_navigation_wallet -> {
                        // dapp login: let the user pick the in-app wallet or the external wallet app
                        if (ObjCommonUtils.isBlockChainAvailable(activity) &&
                            activity.loginType == "dapp") {
                            // The button callbacks use only activity, not this fragment, so they
                            // still work after the dismissAllowingStateLoss below closes this
                            // dialog right after the popup is shown.
                            activity.showAppConfirmPopup(getString(R.string.dapp_wallet_request_move), false,
                                R.string.dapp_soda_move,{
                                    // Same routing as the else branch: logged in and connected
                                    // opens BankActivity, logged in but not connected opens
                                    // MyWalletConnectActivity, and not logged in opens
                                    // TermsAcceptActivity.
                                    val intent = if(activity.appLoginSuccess){
                                        if (activity.bitBerryConnected){
                                            BankActivity.getIntent(activity)
                                        }else{
                                            MyWalletConnectActivity.getIntent(activity)
                                        }
                                    }else{
                                        TermsAcceptActivity.getIntent(activity)
                                    }
                                    activity.startActivity(intent)
                                    activity.activityChangedAnim()
                                    it.dismissAllowingStateLoss() },
                                R.string.dapp_samsung_move,{
                                    // When the package is installed, its launch intent is started
                                    // with the launcher category. Otherwise a second popup with a
                                    // single OK button is shown.
                                    if (ObjCommonUtils.isInstalledApp(activity, "com.samsung.android.scryptowallet")) {
                                        try {
                                            val packageName = "com.samsung.android.scryptowallet"
                                            val classLauncher = activity.packageManager.getLaunchIntentForPackage(packageName)!!.apply {
                                                this.addCategory(Intent.CATEGORY_LAUNCHER)
                                            }
                                            activity.startActivity(classLauncher)
                                        } catch (e: PackageManager.NameNotFoundException) {
                                        }
                                    }
                                    else {
                                        activity.showAppConfirmPopup(activity.getString(R.string.dapp_request_download), false,
                                            R.string.ok,{
                                            it.dismissAllowingStateLoss()})
                                    }
                                    // Closes the choice popup in both cases, after either the
                                    // launch or the follow-up popup.
                                    it.dismissAllowingStateLoss()
                                })
                        }
                        else {
                            val intent = if(activity.appLoginSuccess){
                                if (activity.bitBerryConnected){
                                    BankActivity.getIntent(activity)
                                }else{
                                    MyWalletConnectActivity.getIntent(activity)
                                }
                            }else{
                                TermsAcceptActivity.getIntent(activity)
                            }
                            // Example: appLoginSuccess true and bitBerryConnected false give
                            // MyWalletConnectActivity, which is started through the fragment
                            // before the fragment is dismissed.
                            startActivity(intent)
                            activity.activityChangedAnim()
                        }
                        // Runs for both branches, so the dialog closes whether a popup was shown
                        // or an activity was launched.
                        dismissAllowingStateLoss()
                        return@setOnItemSelectedListener true
                    }
                }
                // Reached only for item ids not matched above, so those taps do not change the
                // selection.
                return@setOnItemSelectedListener false
            }
        }
    }

    /**
     * Builds the starting list, attaches the RecyclerView with a vertical LinearLayoutManager and
     * highlights the matching tab. Only 0 and 1 are handled; any other value, including the -1
     * default, leaves the list, adapter and RecyclerView field unset.
     */
    private fun setupBottomItems(view: View,openType:Int){
        when (openType) {
            0 -> {
                bottomItemList = ArrayList()
                bottomItemList.apply {
                add(
                    BottomItemResponse(
                        "AR 마이닝을 통한 SOP 획득하기",
                        "SOP 획득방법 하나",
                        R.drawable.ic_sop_icon,
                        R.drawable.ic_mining_icon,
                        null
                    )
                )
                add(
                    BottomItemResponse(
                        "SOC를 SOP로 전환하기",
                        "SOP 획득방법 둘",
                        R.drawable.ic_sop_icon,
                        R.drawable.ic_change_icon,
                        null
                    )
                )
                    add(
                    BottomItemResponse(
                        "소다텀블러에서 SOP 마이닝하기",
                        "SOP 획득방법 셋",
                        R.drawable.ic_sop_icon,
                        R.drawable.ic_mining_thumbler,
                        null
                    )
                )
                add(
                    BottomItemResponse(
                        "거래소에서 SOC 구매하기",
                        "SOC 구매하기",
                        R.drawable.ic_soc_icon,
                        R.drawable.ic_exchange_icon,
                        null
                    )
                )
            }
                // The raw openType, 0 here, is passed as the adapter mode, whereas the tab
                // listener passes MainBDFRvAdapter.BOTTOM_CHARGE.
                mainBDFRvAdapter = MainBDFRvAdapter(activity,openType,bottomItemList)
                mainBDFRv = view.findViewById<RecyclerView>(R.id.main_bdf_rv).apply {
                    layoutManager = LinearLayoutManager(activity)
                    adapter = mainBDFRvAdapter
                }
                // Set after the adapter is attached, so the tab highlight matches the list already
                // shown.
                mainBDFNavi.selectedItemId = R.id.bottom_navigation_main
            }
            1 -> {
                bottomItemList = ArrayList()
                bottomItemList.apply {
                add(
                    BottomItemResponse(
                        "교환권 구매하기",
                        "",
                        R.drawable.ic_sop_icon,
                        null,
                        R.drawable.ic_coupon_icon
                    )
                )
                add(
                    BottomItemResponse(
                        "사용처(가맹점)확인하기",
                        "",
                        R.drawable.ic_sop_icon,
                        null,
                        R.drawable.ic_store_icon
                    )
                )
            }
                // Same wiring as case 0, but it passes 1 as the adapter mode and preselects the
                // use tab.
                mainBDFRvAdapter = MainBDFRvAdapter(activity,openType,bottomItemList)
                mainBDFRv = view.findViewById<RecyclerView>(R.id.main_bdf_rv).apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = mainBDFRvAdapter
            }
                mainBDFNavi.selectedItemId = R.id.bottom_navigation_use
            }
        }

    }

}
