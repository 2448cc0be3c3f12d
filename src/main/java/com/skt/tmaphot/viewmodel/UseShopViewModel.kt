/*
 * Loads best-coupon and coupon-category lists from the Repository and exposes them through
 * LiveData that observers watch. Both request methods clear the error view and show loading on
 * subscribe, then route the result through commonSubscribe with the navigator. On success they
 * hide loading and store the response, and on failure they show the error view. Each subscription
 * is handed to addDisposable so the base view model owns its lifetime.
 */
package com.skt.tmaphot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.UseShopNavigator
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.banner.BannerListResponse
import com.skt.tmaphot.repository.model.gift.CouponBestResponse
import com.skt.tmaphot.repository.model.gift.CouponCategoryResponse
import com.skt.tmaphot.util.rx.async
import com.skt.tmaphot.util.rx.commonSubscribe

class UseShopViewModel constructor(
    private val repository: Repository
) : BaseViewModel<UseShopNavigator>() {
    val bannerListLiveData: MutableLiveData<BannerListResponse> = MutableLiveData<BannerListResponse>()
    /**
     * Each field holds the last successful response and stays unchanged when its request fails.
     */
    val couponCategoryListLiveData: MutableLiveData<CouponCategoryResponse> = MutableLiveData<CouponCategoryResponse>()
    val couponBestListLiveData: MutableLiveData<CouponBestResponse> = MutableLiveData<CouponBestResponse>()

    /**
     * The two requests run independently, so if both run at once, the first to succeed hides the
     * loading view while the other is still pending.
     */
    fun couponBestList(){
        val single = repository.couponBestList()
            .async()
            .doOnSubscribe {
                navigator.hideErrorView()
                navigator.showLoadingView()
            }
        addDisposable(single.commonSubscribe(navigator, onSuccess = {
            navigator.hideLoadingView()
            couponBestListLiveData.value = it
        }, onError = {
            navigator.showErrorView(it)
        }))
    }

    fun couponCategoryList(){
        val single = repository.couponCategoryList()
            .async()
            .doOnSubscribe {
                navigator.hideErrorView()
                navigator.showLoadingView()
            }
        addDisposable(single.commonSubscribe(navigator, onSuccess = {
            navigator.hideLoadingView()
            couponCategoryListLiveData.value = it
        }, onError = {
            navigator.showErrorView(it)
        }))
    }
}
