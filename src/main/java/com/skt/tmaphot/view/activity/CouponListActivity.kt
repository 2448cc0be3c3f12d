/*
 * Lists a store's coupons, passed in the launching intent under "ecisa", in a vertical
 * RecyclerView under a coupon title. The base class gets its layout, binding variable and
 * injection from the three overrides, and onCreate uses binding right after super.onCreate. When
 * no list is passed, setupCouponList never runs.
 */
package com.skt.tmaphot.view.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityCouponListBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.repository.model.franchise.StoreDetailResponse
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.adapter.StoreDetailCouponListAdapter
import com.skt.tmaphot.viewmodel.CouponListViewModel

class CouponListActivity : BaseMvvmActivity<ActivityCouponListBinding, CouponListViewModel>() {
    /**
     * Stays null when the intent has no "ecisa" extra, and then no list or adapter is built.
     */
    private var couponList: ArrayList<StoreDetailResponse.Result.Detail.ListItem>? = null


    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_coupon_list
    }

    private fun setupCouponList(list: List<StoreDetailResponse.Result.Detail.ListItem>) {
        val couponListAdapter =
            StoreDetailCouponListAdapter(this,
                Glide.with(this))

        binding.rvCouponList.layoutManager = LinearLayoutManager(this)
        binding.rvCouponList.adapter = couponListAdapter
        // Tells RecyclerView that adapter changes don't alter its own size, so it can skip
        // re-measuring itself.
        binding.rvCouponList.setHasFixedSize(true)
        couponListAdapter.loadData(list)

        val toolbarBackIv = binding.headerToolbar.toolbarBackIv
        // The back button is wired only here, so it gets a handler only when a coupon list was
        // passed. throttleClick spaces out rapid taps before onBackClick runs.
        toolbarBackIv.throttleClick().subscribe {
            onBackClick(this, it)
        }
    }

    private fun onBackClick(activity: CouponListActivity, it: Any?) {
        activity.onBackPressed()
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.headerToolbar.toolbarTitleTv.text = getString(R.string.coupon)

        // The cast is unchecked: the extra is trusted to hold a list of these items.
        intent.getSerializableExtra("ecisa")?.let {
            @Suppress("UNCHECKED_CAST")
            couponList = it as java.util.ArrayList<StoreDetailResponse.Result.Detail.ListItem>?
        }

        couponList?.let { setupCouponList(it) }
    }
}
