/*
 * Serves a ViewPager from a list that the caller builds with addFragment and removeFragment. Only
 * the current page is resumed. Neither method calls notifyDataSetChanged, so the caller must call
 * it after changing the list.
 */
package com.skt.tmaphot.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class UserMapLocationViewPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = ArrayList<Fragment>()
    private var fragmentManager: FragmentManager

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        // Returns the stored instance itself, so each position always gets the same fragment
        // object.
        return fragments[position]
    }

    fun removeFragment(fragment: Fragment) {
        fragments.remove(fragment)
    }

    init {
        this.fragmentManager = fragmentManager
    }
}
