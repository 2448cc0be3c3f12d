/*
 * Shows one product's details, chosen by the key passed in the "productkey" intent extra.
 * getIntent builds that intent, and onCreate reads the key back and calls viewModel.productDetail
 * with it. The response arrives through productDetailLiveData, and its observer calls bindDetail.
 * bindDetail fills the code and date fields and the mining list, then makes the scroll container
 * visible.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityTumblerDetailBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.TumblerDetailNavigator
import com.skt.tmaphot.repository.model.tumbler.TumblerDetailResponse
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.adapter.TumblerDetailRvAdapter
import com.skt.tmaphot.viewmodel.TumblerDetailViewModel

class TumblerDetailActivity : BaseMvvmActivity<ActivityTumblerDetailBinding, TumblerDetailViewModel>(), TumblerDetailNavigator {

    companion object {
        /**
         * The key is stored under "productkey", the same extra name that onCreate reads back.
         */
        fun getIntent(context: Context, productkey: String): Intent {
            return Intent(context, TumblerDetailActivity::class.java).apply {
                putExtra("productkey", productkey)
            }
        }
    }

    override fun getBindingVariable(): Int = BR.viewModel

    override fun getLayoutRes(): Int = R.layout.activity_tumbler_detail

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        setupToolbar()

        viewModel.productDetailLiveData.observe(this) {
            bindDetail(it)
        }

        // If the extra is missing, no request is made and no detail is ever bound.
        intent?.getStringExtra("productkey")?.let { key ->
            viewModel.productDetail(key)
        }
    }

    private fun setupToolbar() {
        binding.toolbarLayout.toolbarTitleTv.text = getString(R.string.tumbler_history)
        // Back-icon taps pass through throttleClick's stream before they trigger the same path as
        // the system back button.
        binding.toolbarLayout.toolbarBackIv.throttleClick().subscribe { onBackClick() }
    }

    private fun bindDetail(response: TumblerDetailResponse) {
        binding.productCodeValueTv.text = response.result.key
        binding.productPeriodValueTv.text = response.result.createdDate

        // Each response builds a new adapter and layout manager, so a later response replaces the
        // list instead of adding to it.
        with(TumblerDetailRvAdapter()) {
            val linearLayoutManager = LinearLayoutManager(this@TumblerDetailActivity)
            binding.tumblerDetailRv.layoutManager = linearLayoutManager
            binding.tumblerDetailRv.adapter = this

            loadData(response.result.miningList)
            // The scroll area is made visible only here, after the list has been given its data.
            binding.tumblerDetailScroll.visibility = View.VISIBLE
        }
    }

    private fun onBackClick() {
        onBackPressed()
    }
}
