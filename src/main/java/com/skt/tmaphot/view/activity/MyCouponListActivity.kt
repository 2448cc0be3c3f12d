/*
 * Lists the user's coupons in a RecyclerView and filters them with two buttons. The past button
 * sends useFlag "N" and the future button sends "Y". Each switch clears the adapter, resets the
 * page counters, shows the progress bar and asks the view model for page 1. The response comes
 * back through myCouponListPagingLiveData to onCouponListLoaded. That method either fills the
 * adapter or shows the response message in the empty-state text. Errors reported through the
 * navigator use the same empty-state text.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityMyCouponListBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.MainMyCouponNavigator
import com.skt.tmaphot.repository.model.error.ErrorResponse
import com.skt.tmaphot.repository.model.setting.MyCouponListResponse
import com.skt.tmaphot.util.customclass.OnSingleClickListener
import com.skt.tmaphot.view.adapter.CouponAdapter
import com.skt.tmaphot.viewmodel.MainMyCouponViewModel

class MyCouponListActivity :
    BaseMvvmActivity<ActivityMyCouponListBinding, MainMyCouponViewModel>(),
    MainMyCouponNavigator {

    /**
     * Holds the result of the most recent non-empty response, which is the object handed to the
     * adapter.
     */
    private var result: MyCouponListResponse.Result? = null
    private lateinit var couponAdapter: CouponAdapter
    /**
     * This is the page number sent to the view model, and every filter reset puts it back to 1.
     */
    var perPageCount = 1
    /**
     * Defaults to "N", which matches the past button that starts out selected.
     */
    private var useFlag = "N"
    lateinit var progressBar: RelativeLayout

    companion object {
        fun getIntent(context: Context) = Intent(context, MyCouponListActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigator must be set before init() fires the first request, so an error from that
        // request can reach showErrorView.
        viewModel.setNavigator(this)
        init()
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_my_coupon_list
    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    private fun init() {
        progressBar = binding.progressBar
        progressBar.visibility = View.VISIBLE
        binding.includeToolbar.toolbarTitleTv.text = getString(R.string.coupon_my_coupon)
        binding.includeToolbar.toolbarBackIv.setOnClickListener(::onBackClicked)
        couponAdapter = CouponAdapter(this, Glide.with(this))
        binding.rvGift.layoutManager = LinearLayoutManager(this)
        binding.rvGift.adapter = couponAdapter
        // The observer is attached before the first request so that the response is handled by
        // onCouponListLoaded.
        viewModel.myCouponListPagingLiveData.observe(this, ::onCouponListLoaded)
        myCouponListPaging(useFlag)
        // The past button starts selected but still enabled, so tapping it reloads the "N" list.
        binding.myCouponListPast.setSelected(true)
        couponAdapter.couponRefreshListener = object : CouponAdapter.CouponRefreshListener {
            // An adapter-triggered refresh always goes back to the "N" list. It leaves the
            // buttons' selected and enabled states untouched.
            override fun refresh() {
                useFlag = "N"
                loadCouponList(useFlag)
            }

        }

        binding.myCouponListFuture.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                binding.myCouponListFuture.setSelected(true)
                binding.myCouponListPast.setSelected(false)
                // Disabling the active button keeps a second tap from reloading the filter that is
                // already shown.
                binding.myCouponListFuture.setEnabled(false)
                binding.myCouponListPast.setEnabled(true)
                useFlag = "Y"
                loadCouponList(useFlag)
            }

        })

        binding.myCouponListPast.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                binding.myCouponListPast.setSelected(true)
                binding.myCouponListFuture.setSelected(false)
                binding.myCouponListPast.setEnabled(false)
                binding.myCouponListFuture.setEnabled(true)
                useFlag = "N"
                loadCouponList(useFlag)
            }

        })

    }

    private fun loadCouponList(s: String) {
        binding.rvGift.layoutManager = LinearLayoutManager(this)
        binding.rvGift.adapter = couponAdapter
        // The old rows are cleared before the request, so rows from the two filters never mix. The
        // adapter counter is set to 2 and the request uses page 1.
        couponAdapter.clearData()
        couponAdapter.adapterPageCount = 2
        perPageCount = 1
        progressBar.visibility = View.VISIBLE
        myCouponListPaging(s)
    }

    fun myCouponListPaging(useFlag: String) {
        viewModel.myCouponListPaging(perPageCount = perPageCount, useFlag = useFlag)
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * The response must be non-null and have a non-null result list. An empty list hides the list
     * and shows the server's message instead.
     */
    private fun onCouponListLoaded(it: MyCouponListResponse?) {
        if (it!!.result?.list?.isEmpty()!!) {
            binding.rvGift.visibility = View.GONE
            progressBar.visibility = View.GONE
            binding.dataNullText.text = it.message
            binding.dataNullText.visibility = View.VISIBLE
            return
        }

        if (result == null) {
            result = MyCouponListResponse.Result()
        }
        // The adapter receives the filter that was active when the response arrived, taken from
        // the activity's useFlag field.
        couponAdapter.useFlag = useFlag
        result = it.result
        couponAdapter.loadData(result!!)
        binding.rvGift.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        binding.dataNullText.visibility = View.GONE
    }

    /**
     * Runs the base error handling first. It then swaps the list for the error message, which is
     * empty text when errorResponse is null.
     */
    override fun showErrorView(errorResponse: ErrorResponse?) {
        super.showErrorView(errorResponse)
        binding.rvGift.visibility = View.GONE
        progressBar.visibility = View.GONE
        binding.dataNullText.text = errorResponse?.message
        binding.dataNullText.visibility = View.VISIBLE
    }
}
