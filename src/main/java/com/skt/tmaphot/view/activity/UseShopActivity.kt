/*
 * Shows a coupon shop with a four-column category grid and a vertical best-coupon list. onCreate
 * creates both adapters and attaches them to their RecyclerViews before init runs, because init's
 * LiveData observers push each loaded response straight into those adapters. init also wires the
 * back button, the "more" area and the guide button through throttleClick subscriptions, then asks
 * the view model to load both lists. The category adapter's items are read again when "more" opens
 * the category tabs screen.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.skt.tmaphot.App
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityUseShopBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.UseShopNavigator
import com.skt.tmaphot.repository.model.gift.CouponBestResponse
import com.skt.tmaphot.repository.model.gift.CouponCategoryResponse
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.adapter.CouponCategoryAdapter
import com.skt.tmaphot.view.adapter.CouponListAdapter
import com.skt.tmaphot.viewmodel.UseShopViewModel
import java.io.Serializable

class UseShopActivity : BaseMvvmActivity<ActivityUseShopBinding, UseShopViewModel>(), UseShopNavigator {

    override fun getBindingVariable() = BR.viewModel
    override fun getLayoutRes() = R.layout.activity_use_shop
    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    companion object {
        fun getIntent(context: Context) : Intent {
            return Intent(context, UseShopActivity::class.java)
        }
    }

    /**
     * Both adapters are lateinit, so touching them before onCreate assigns them throws
     * UninitializedPropertyAccessException. The observers and the "more" handler all depend on
     * them.
     */
    private lateinit var couponCategoryAdapter: CouponCategoryAdapter          // 신규 카테고리 Adapter
    private lateinit var adapterCouponBest : CouponListAdapter                 // 신규 리스트 Adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        couponCategoryAdapter = CouponCategoryAdapter(this)
        adapterCouponBest = CouponListAdapter(this, Glide.with(this))

        // With a span count of 4, ten categories lay out as rows of 4, 4 and 2.
        binding.rvGiftCate.layoutManager = GridLayoutManager(this, 4)
        binding.rvGiftBest.layoutManager = LinearLayoutManager(this)
        binding.rvGiftCate.adapter = couponCategoryAdapter
        binding.rvGiftBest.adapter = adapterCouponBest

        // init must come after the adapter assignments above, since the observers it registers
        // write into those adapters.
        init()
    }

    private fun closeActivity(activity: UseShopActivity, any: Any) {
        activity.finish()
    }

    private fun openGuide(activity: UseShopActivity, any: Any) {
        activity.startActivity(GuideUseShopActivity.getIntent(activity))
        activity.activityChangedAnim()
    }

    private fun openCouponCategoryTabs(activity: UseShopActivity, any: Any) {
        val intent = Intent(activity, CouponCategoryTabsActivity::class.java)
        // "More" opens the first category tab; the list is read at tap time.
        intent.putExtra("eccp", 0)
        // The adapter's current items are sent as one Serializable extra under "ecc", next to the
        // start index under "eccp". If the category load has not arrived yet, whatever the adapter
        // holds at that moment is sent.
        intent.putExtra("ecc", activity.couponCategoryAdapter.items as Serializable)  // getParcelableArrayList(intent) 같은 방법을 쓰려면 clazz Parcelable 을 구현해야 된다.
        App.instance.activityStart(intent, null)
    }

    // 신규 카테고리 리스트 표시
    private fun showCouponCategories(activity: UseShopActivity, couponCategory: CouponCategoryResponse) {
        // Both result and list are forced with !!, so a response missing either one throws
        // NullPointerException here instead of showing an empty grid.
        activity.couponCategoryAdapter.loadData(couponCategory.result!!.list!!)
    }

    // 신규 리스트 표시
    private fun showCouponBestList(activity: UseShopActivity, couponBest: CouponBestResponse) {
        // Same !! rule as the category list: a best-coupon response without result or list throws
        // instead of clearing the list.
        activity.adapterCouponBest.loadData(couponBest.result!!.list!!)
    }

    private fun init() {
        binding.backBtn.throttleClick().subscribe { this.closeActivity(this, it) }
        binding.moreLayout.throttleClick().subscribe { this.openCouponCategoryTabs(this, it) }
        binding.avFransSearch.throttleClick().subscribe { this.openGuide(this, it) }
        // Using the activity as lifecycle owner means updates arrive only while it is started, and
        // the observer is removed on destroy.
        viewModel.couponCategoryListLiveData.observe(this) {
            this.showCouponCategories(this, it)
        }
        viewModel.couponBestListLiveData.observe(this) {
            this.showCouponBestList(this, it)
        }

        // Both loads are requested only after the observers are attached. Each list fills on its
        // own as its LiveData emits.
        viewModel.couponCategoryList()
        viewModel.couponBestList()
    }

}
