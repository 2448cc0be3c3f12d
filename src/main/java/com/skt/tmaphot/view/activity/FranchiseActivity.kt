/*
 * Lists franchise stores in a three-column grid, filtered by one of three category tabs. onCreate
 * wires everything: the first request goes out with the "all" tab selected, and each tab click
 * clears the old highlight, shows the progress bar, recolors the three labels, sets zoneCode,
 * resets pageNo to 1 and asks the view model again. Results come back through
 * franchiseStoreLiveData, whose observer gives the adapter the current zoneCode and list and then
 * hides the progress bar. selectedCategoryLayout, zoneCode and pageNo are the state the handlers
 * and the observer share.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityFranchiseBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.FranchiseNavigator
import com.skt.tmaphot.repository.model.franchise.FranchiseStoreListResponse
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.adapter.FranchiseStoreAdapter
import com.skt.tmaphot.viewmodel.FranchiseViewModel

class FranchiseActivity : BaseMvvmActivity<ActivityFranchiseBinding, FranchiseViewModel>(), FranchiseNavigator {

    //어댑터
    private var storeAdapter: FranchiseStoreAdapter? = null
    /**
     * Holds the tab that is highlighted now, so the next tab click can unselect it before
     * selecting its own layout.
     */
    private var selectedCategoryLayout: LinearLayout? = null
    /**
     * Constant 1, passed as the kind argument on every store request.
     */
    private val kind = 1
    /**
     * The empty string means the "all" tab. The other two tabs set "G01010" and "G01030".
     */
    private var zoneCode = ""
    /**
     * Set back to 1 before every request, so each tab change starts from the first page.
     */
    private var pageNo = 1
    /**
     * With page 1, one call asks for up to 1000 stores, which is the whole list these requests
     * load.
     */
    private val pageSize = 1000

    override fun getBindingVariable(): Int
        = BR.viewModel
    override fun getLayoutRes(): Int
        = R.layout.activity_franchise

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.navigator = this
        //백버튼
        binding.includeToolbar.toolbarBackIv.throttleClick().subscribe {
            finish()
        }
        //title 셋팅
        binding.includeToolbar.toolbarTitleTv.text = getString(R.string.where_to_use)
        //화면 세로 고정
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        //리사이클러뷰
        binding.storeRecyclerview.layoutManager = GridLayoutManager(this, 3)
        // The adapter gets a Glide request manager that is tied to this activity for loading the
        // item images.
        storeAdapter = FranchiseStoreAdapter(this@FranchiseActivity, Glide.with(this@FranchiseActivity))
        binding.storeRecyclerview.adapter = storeAdapter
        //로딩
        selectedCategoryLayout = binding.franchiseCateAllLayout
        selectedCategoryLayout!!.isSelected = true
        viewModel.franchiseStore(pageSize, kind, zoneCode, pageNo)
        //카테고리 기본 - 전체
        binding.franchiseCateAllLayoutTxt.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))

        // Copies zoneCode into the adapter when the data arrives, so the adapter sees the tab that
        // is selected at delivery time.
        viewModel.franchiseStoreLiveData.observe(this) {
            storeAdapter?.zoneCode = zoneCode
            storeAdapter?.loadData(it.result?.list as MutableList<FranchiseStoreListResponse.Result.ListItem>)
            binding.progressBar.visibility = View.GONE
        }

        //전체
        binding.franchiseCateAllLayout.throttleClick().subscribe {
            // Unselects the old tab first, so only one layout stays in the selected state after
            // the swap.
            selectedCategoryLayout?.isSelected = false
            binding.progressBar.visibility = View.VISIBLE
            binding.franchiseCateAllLayoutTxt.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            binding.franchiseCateArLayoutTxt.setTextColor(ContextCompat.getColor(this, R.color.gray3))
            binding.franchiseCateGiftLayoutTxt.setTextColor(ContextCompat.getColor(this, R.color.gray3))
            // An empty zoneCode means the request is not filtered to a zone.
            zoneCode = ""
            binding.franchiseCateAllLayout.also {
                selectedCategoryLayout = it
            }
            selectedCategoryLayout?.isSelected = true
            pageNo = 1
            viewModel.franchiseStore(pageSize, kind, zoneCode, pageNo)
        }
        //체험형
        binding.franchiseCateArLayout.throttleClick().subscribe {
            // The handler has the same steps as the "all" tab, with this tab's label in white and
            // "G01010" as the zone code.
            selectedCategoryLayout?.isSelected = false
            binding.progressBar.visibility = View.VISIBLE
            binding.franchiseCateArLayoutTxt.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            binding.franchiseCateAllLayoutTxt.setTextColor(ContextCompat.getColor(this, R.color.gray3))
            binding.franchiseCateGiftLayoutTxt.setTextColor(ContextCompat.getColor(this, R.color.gray3))
            zoneCode = "G01010"
            binding.franchiseCateArLayout.also {
                selectedCategoryLayout = it
            }
            selectedCategoryLayout?.isSelected = true
            pageNo = 1
            viewModel.franchiseStore(pageSize, kind, zoneCode, pageNo)
        }
        //기프티콘
        binding.franchiseCateGiftLayout.throttleClick().subscribe {
            // The handler has the same steps as the "all" tab, with this tab's label in white and
            // "G01030" as the zone code.
            selectedCategoryLayout?.isSelected = false
            binding.progressBar.visibility = View.VISIBLE
            binding.franchiseCateGiftLayoutTxt.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            binding.franchiseCateArLayoutTxt.setTextColor(ContextCompat.getColor(this, R.color.gray3))
            binding.franchiseCateAllLayoutTxt.setTextColor(ContextCompat.getColor(this, R.color.gray3))
            zoneCode = "G01030"
            binding.franchiseCateGiftLayout.also {
                selectedCategoryLayout = it
            }
            selectedCategoryLayout?.isSelected = true
            pageNo = 1
            viewModel.franchiseStore(pageSize, kind, zoneCode, pageNo)
        }

    }


    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }


    companion object {
        /**
         * Returns an intent with no extras, because the screen always starts on the "all" tab.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, FranchiseActivity::class.java)
        }
    }

}
