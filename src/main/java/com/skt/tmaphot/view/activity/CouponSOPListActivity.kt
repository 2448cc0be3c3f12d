/*
 * Shows the coupon items for one brand. getIntent packs a brand id and a brand name, and onCreate
 * uses the id to start viewModel.categoryList and the name as the toolbar title. The activity sets
 * itself as the view model's navigator and observes categoryListLiveData. Each response it
 * receives goes to showCategoryList, which builds a new adapter and loads that response's list.
 * Both the back icon and a missing name close the screen through activityChangedFinishAnim.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityCouponSopListBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.CouponSOPListNavigator
import com.skt.tmaphot.repository.model.gift.CouponCategorySearchResponse
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.adapter.CouponSearchListAdapter
import com.skt.tmaphot.viewmodel.CouponSOPListViewModel

class CouponSOPListActivity: BaseMvvmActivity<ActivityCouponSopListBinding, CouponSOPListViewModel>(), CouponSOPListNavigator {

    companion object {
        /**
         * Building the launch intent here keeps the extra keys in step with the ones onCreate
         * reads.
         */
        fun getIntent(context: Context, idx: String, brandName: String): Intent {
            return Intent(context, CouponSOPListActivity::class.java).apply {
                putExtra("ecir", idx)
                putExtra("ecirn", brandName)
            }
        }
    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_coupon_sop_list
    }

    /**
     * Set in onCreate only when an id extra is present, and replaced on every result.
     */
    private lateinit var couponSearchListAdapter: CouponSearchListAdapter

    private fun onBackClick(activity: CouponSOPListActivity, it: Any?) {
        activity.activityChangedFinishAnim()
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    private fun showCategoryList(
        activity: CouponSOPListActivity,
        result: CouponCategorySearchResponse
    ) {
        with(activity) {
            // A new adapter is made and attached for every emitted result. The previous adapter
            // and its items are dropped, not appended to.
            couponSearchListAdapter =
                CouponSearchListAdapter(
                    activity,
                    Glide.with(this@CouponSOPListActivity))
            binding.rvList.layoutManager =
                LinearLayoutManager(activity)
            binding.rvList.adapter = couponSearchListAdapter
            // A null result or list leaves the new adapter empty. The cast assumes the list is a
            // MutableList of these items.
            result.result?.list?.let { list ->
                couponSearchListAdapter.loadData(list as MutableList<CouponCategorySearchResponse.Result.ListItem>)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigator is set before the load starts, so the view model has a target for its
        // callbacks.
        viewModel.setNavigator(this)

        // brandName holds the "ecirn" title, not the "ecir" id. The id only starts the load.
        // Without a title the screen finishes.
        val brandName = intent?.let {
            // Without an id there is no adapter and no load, but the title can still be set from
            // the name.
            it.getStringExtra("ecir")?.let { id->
                couponSearchListAdapter =
                    CouponSearchListAdapter(
                        this,
                        Glide.with(this))
                binding.rvList.layoutManager =
                    LinearLayoutManager(this)
                binding.rvList.adapter = couponSearchListAdapter
                viewModel.categoryList(id)
            }
            it.getStringExtra("ecirn")
        }

        if (brandName != null) {
            binding.includeToolbar.toolbarTitleTv.text = brandName
        } else {
            // onCreate keeps running after this call, so the back handler and the observer are
            // still registered.
            activityChangedFinishAnim()
        }

        val toolbarBackIv = binding.includeToolbar.toolbarBackIv
        toolbarBackIv.throttleClick().subscribe {
            onBackClick(this, it)
        }

        // Registered after the load request. LiveData delivers its latest value once the observer
        // becomes active, so a result posted earlier is still shown.
        viewModel.categoryListLiveData.observe(this, Observer { result ->
            showCategoryList(this, result)
        })
    }
}
