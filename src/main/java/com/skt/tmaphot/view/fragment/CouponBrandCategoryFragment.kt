/*
 * A fragment that shows the brands of one coupon category in a three-column grid. newInstance
 * stores two strings in the arguments Bundle, and onCreate copies them into fields. onViewCreated
 * locks the screen to portrait, registers the fragment as the view model's navigator and then
 * builds the grid. Only the second argument drives loading: when it is non-null it goes to
 * viewModel.brand. Results come back through brandLiveData into showBrands, which hands the list
 * to the adapter.
 */
package com.skt.tmaphot.view.fragment

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmFragment
import com.skt.tmaphot.databinding.FragmentBrandCouponListBinding
import com.skt.tmaphot.di.component.FragmentComponent
import com.skt.tmaphot.navigator.CouponBrandCategoryFragNavigator
import com.skt.tmaphot.repository.model.gift.CouponSOPBrandCategoryResponse
import com.skt.tmaphot.view.adapter.CouponSOPBrandListAdapter
import com.skt.tmaphot.viewmodel.CouponBrandCategoryFragViewModel

class CouponBrandCategoryFragment : BaseMvvmFragment<FragmentBrandCouponListBinding, CouponBrandCategoryFragViewModel>() , CouponBrandCategoryFragNavigator {
    private var param1Value: String? = null
    /**
     * Category key from the second argument; when null, setupBrandList makes no brand request and
     * the grid stays empty.
     */
    private var param2Value: String? = null
    private var brandAdapter: CouponSOPBrandListAdapter? = null

    override fun getBindingVariable() = 1
    override fun getLayoutRes() = R.layout.fragment_brand_coupon_list
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are null when the fragment is built without newInstance, and both fields then
        // stay null.
        if (arguments != null) {
            param1Value = arguments!!.getString(PARAM1_KEY)
            param2Value = arguments!!.getString(PARAM2_KEY)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity!!.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        // This is set before setupBrandList, which is where the view model request starts.
        viewModel.setNavigator(this)
        setupBrandList()

    }
    override fun performDependencyInjection(buildComponent: FragmentComponent) {
        buildComponent.inject(this)
    }

    /**
     * Sets up the brand grid and requests the brands of the given category
     */
    private fun setupBrandList() {
        brandAdapter = CouponSOPBrandListAdapter(this.context!!, Glide.with(this))
        binding.rvList.layoutManager = GridLayoutManager(this.context!!, 3)
        binding.rvList.adapter = brandAdapter
        // Observing with viewLifecycleOwner ties the subscription to the view, so updates stop
        // once the view is destroyed.
        viewModel.brandLiveData.observe(viewLifecycleOwner, Observer(::showBrands))
        param2Value?.let {
            viewModel.brand(it)
        }
    }

    /**
     * Shows the loaded brand list
     *
     * @param brand brand category response
     */
    private fun showBrands(brand: CouponSOPBrandCategoryResponse?) {
        // A null response, result or list all pass null to loadData.
        brandAdapter?.loadData(brand?.result?.list)
    }

    companion object {
        private const val PARAM1_KEY = "param1"
        private const val PARAM2_KEY = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         */
        fun newInstance(param1: String?, param2: String?): CouponBrandCategoryFragment {
            // Arguments survive fragment recreation, so onCreate can read both values back with
            // the same keys.
            val fragment = CouponBrandCategoryFragment()
            val args = Bundle()
            args.putString(PARAM1_KEY, param1)
            args.putString(PARAM2_KEY, param2)
            fragment.arguments = args
            return fragment
        }

    }
}
