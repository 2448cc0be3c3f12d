/*
 * Shows a tabbed screen of coupon categories taken from the launching intent, with one tab and one
 * CouponBrandCategoryFragment per category. onCreate inflates the layout and hands the intent to
 * setupViews, which builds the tabs and the fragments in the same loop, so a tab's position is
 * also its fragment's index. Selecting or reselecting a tab calls showFragment, which adds a
 * fragment the first time and only shows or hides it afterwards. The starting tab comes from the
 * intent, and the tab strip scrolls to it after a short delay.
 */
package com.skt.tmaphot.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.skt.tmaphot.R
import com.skt.tmaphot.databinding.ActivityCouponCategoryBinding
import com.skt.tmaphot.repository.model.gift.CouponCategoryResponse
import com.skt.tmaphot.util.customclass.OnSingleClickListener
import com.skt.tmaphot.view.fragment.CouponBrandCategoryFragment

class CouponCategoryTabsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCouponCategoryBinding

    /**
     * Index of the starting tab. It stays 0 when the intent has no "eccp" extra, and later tab
     * clicks don't update it.
     */
    private var selectedPosition = 0
    private var categoryList: ArrayList<CouponCategoryResponse.Result.ListItem>? = null

    /**
     * Parallel to the tabs: entry i belongs to tab i, so tabs and fragments must be added in the
     * same order.
     */
    private val fragments = mutableListOf<Fragment>()

    private fun showFragment(position: Int) {

        val transaction = supportFragmentManager.beginTransaction()
        // On first display the fragment is added to the container with its position as the tag.
        // After that it is only shown again, so it is not recreated and keeps its state.
        if (fragments[position].isAdded) {
            transaction.show(fragments[position])
        } else {
            transaction.add(R.id.fl_gift_content, fragments[position], position.toString())
        }

        // Hides every other fragment that has been added, so one is visible at a time. For
        // example, going from tab 2 to tab 0 shows 0 and hides 2 and any others added earlier.
        for (i in fragments.indices) {
            if (i == position) continue
            if (fragments[i].isAdded) {
                transaction.hide(fragments[i])
            }
        }
        transaction.commitAllowingStateLoss()
    }

    private fun setupViews(intent: Intent) {


        binding.includeToolbar.toolbarTitleTv.text = getString(R.string.coupon)
        binding.includeToolbar.toolbarBackIv.setOnClickListener(object :
            OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                onBackPressed()
            }
        })

        selectedPosition = intent.getIntExtra("eccp", selectedPosition)
        categoryList = intent.getSerializableExtra("ecc") as ArrayList<CouponCategoryResponse.Result.ListItem>

        categoryList?.let {
            for (i in it.indices) {
                binding.giftCateTabLayout.addTab(
                    binding.giftCateTabLayout.newTab().setText(it[i].categoryName)
                )

                val fragment = CouponBrandCategoryFragment.newInstance(it[i].categoryName, it[i].categoryCode)
                fragments.add(fragment)
            }
        }

        binding.giftCateTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showFragment(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                showFragment(tab.position)
            }
        })

        // The listener must already be attached here, or the starting fragment never shows.
        // TabLayout selects the first tab added on its own, so selecting position 0 arrives as a
        // reselect, which also calls showFragment. An out-of-range position gives null, and then
        // nothing is shown.
        binding.giftCateTabLayout.getTabAt(selectedPosition)?.select()

        binding.giftCateTabLayout.isSmoothScrollingEnabled = true
        // Posted to the tab layout's queue with a 500 ms delay, so the scroll runs after setup has
        // returned.
        binding.giftCateTabLayout.postDelayed({ scrollToSelectedTab(this) }, 500)
    }

    private fun scrollToSelectedTab(activity: CouponCategoryTabsActivity) {
        // Any exception from the scroll is caught and dropped, so the tabs stay where they are and
        // the activity keeps running.
        try {
            activity.binding.giftCateTabLayout.setScrollPosition(activity.selectedPosition, 0f, true)
        } catch (ignore: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityCouponCategoryBinding>(this,
            R.layout.activity_coupon_category
        )
        intent?.let { setupViews(it) }
    }
}
