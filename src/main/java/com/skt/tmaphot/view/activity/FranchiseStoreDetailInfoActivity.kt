/*
 * Shows one franchise store's details: onCreate reads the store id from the "ess" extra, and
 * loadStoreDetail wires the click handlers, requests the map and asks the view model to fetch the
 * store. Each LiveData result goes through bindStoreDetail, which fills the views, the coupon grid
 * and the map marker. The map and the data can arrive in either order, so showStoreMarker saves
 * the location in pendingStoreLocation until onMapReady supplies the GoogleMap and draws it. The
 * click handlers read the address text, bizPhone and couponItems at tap time, so they act only on
 * what bindStoreDetail has already written.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.skt.tmaphot.App
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityReStoreDetailLayoutBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.FranchiseStoreDetailInfoNavigator
import com.skt.tmaphot.repository.model.franchise.StoreDetailResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.adapter.StoreCouponAdapter
import com.skt.tmaphot.viewmodel.FranchiseStoreDetailInfoViewModel

import java.util.ArrayList

class FranchiseStoreDetailInfoActivity: BaseMvvmActivity<ActivityReStoreDetailLayoutBinding, FranchiseStoreDetailInfoViewModel>(), OnMapReadyCallback, FranchiseStoreDetailInfoNavigator {

    companion object {
        fun getIntent(context: Context): Intent = Intent(context, FranchiseStoreDetailInfoActivity::class.java)
    }

    override fun getBindingVariable(): Int = BR.viewModel

    override fun getLayoutRes(): Int = R.layout.activity_re_store_detail_layout

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    /**
     * Null until onMapReady runs; showStoreMarker checks it to decide whether to draw now or
     * defer.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Holds at most one deferred location; onMapReady clears it after drawing it.
     */
    private var pendingStoreLocation: LatLng? = null
    private lateinit var mapFragment: SupportMapFragment

    private var storeSid: String? = null
    /**
     * Stays null until a response has a non-empty bizTel, so the phone handler does nothing before
     * then; an empty bizTel in a later response keeps the earlier number.
     */
    private var bizPhone: String? = null

    /**
     * Assigned in showCoupons and sent whole, not only the preview, to CouponListActivity by the
     * more button.
     */
    private lateinit var couponItems: ArrayList<StoreDetailResponse.Result.Detail.ListItem>
    /**
     * The more button is shown only for more than this many coupons: 10 shows it, 9 leaves it in
     * its layout default.
     */
    private val couponPreviewLimit = 9

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before loadStoreDetail starts the request, so the view model already has its
        // navigator when the fetch begins.
        viewModel.navigator = this
        // The id must be in the "ess" extra; if it is missing, the !! throws here.
        loadStoreDetail(intent.getStringExtra("ess")!!)
    }

    /**
     * Load data
     */
    private fun loadStoreDetail(id: String) {
        binding.includeToolbar.toolbarTitleTv.text = getString(R.string.where_to_use)

        /**
         * Toolbar back btn
         */
        binding.includeToolbar.toolbarBackIv.throttleClick().subscribe {
            onBackPressed()
        }

        /**
         * Click navigation App
         */
        binding.storeDetailRoadLayout.throttleClick().subscribe {
            // The address is read from the TextView, so this stays a no-op until bindStoreDetail
            // has filled it.
            if (!TextUtils.isEmpty(binding.tvStoreDetailAddress.text.toString())) {
                openMapApp(binding.tvStoreDetailAddress.text.toString())
            }
        }

        /**
         * Click Phone call
         */
        binding.storeDetailPhoneLayout.throttleClick().subscribe {
            if (!TextUtils.isEmpty(bizPhone)) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:$bizPhone")
                }
                App.instance.activityStart(intent, null)
            }
        }

        /**
         * Click Copy Address
         */
        binding.storeDetailCopyLayout.throttleClick().subscribe {
            if (!TextUtils.isEmpty(binding.tvStoreDetailAddress.text.toString())) {
                ObjCommonUtils.ClipboardCopy(this, binding.tvStoreDetailAddress.text.toString())
                showToastMessage(getString(R.string.success_copy_address))
            }
        }

        /**
         * Click Share Address
         */
        binding.storeDetailShareLayout.throttleClick().subscribe {
            ObjCommonUtils.ActionSend(this, binding.tvStoreDetailName.text.toString(), binding.tvStoreDetailAddress.text.toString())
        }

        /**
         * Coupon more click button
         */
        binding.btCouponMore.throttleClick().subscribe {
            val intent = Intent(this, CouponListActivity::class.java)
            intent.putExtra("ecisa", couponItems)
            startActivity(intent)
        }

        /**
         * Click top info: copy address
         */
        binding.topInfoLayout.throttleClick().subscribe {
            if (!TextUtils.isEmpty(binding.tvStoreDetailAddress.text.toString())) {
                ObjCommonUtils.ClipboardCopy(this, binding.tvStoreDetailAddress.text.toString())
                showToastMessage(getString(R.string.success_copy_address))
            }
        }

        // Map instance get
        mapFragment = supportFragmentManager.findFragmentById(R.id.mf_store_detail_map) as SupportMapFragment
        // The map loads asynchronously and onMapReady is called later, so the store data may be
        // bound first.
        mapFragment.getMapAsync(this)

        // Each emission rebinds every view; the observer is tied to this activity's lifecycle.
        viewModel.storeDetailLiveData.observe(this, {
            bindStoreDetail(it)
        })

        viewModel.storeDetail(id)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        val pending = pendingStoreLocation
        // Cleared before drawing so a later onMapReady cannot add the same marker twice.
        pendingStoreLocation = null
        if (pending != null) {
            showStoreMarker(pending.latitude, pending.longitude)
        }
    }

    private fun openMapApp(address: String?) {
        if (address == null) return

        // A geo URI with 0,0 and a q query asks the map app to search for the address text instead
        // of fixed coordinates.
        val mapUri = Uri.parse("geo:0,0?q=" +address)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = mapUri
        }
        startActivity(intent)
    }

    private fun showCoupons(couponList: List<StoreDetailResponse.Result.Detail.ListItem>) {
        val couponAdapter = StoreCouponAdapter(this)
        couponAdapter.loadData(couponList)
        binding.rvGift.layoutManager = GridLayoutManager(this, 3)
        binding.rvGift.adapter = couponAdapter
        binding.rvGift.isNestedScrollingEnabled = false

        // Kept for the more button, which puts this list into the intent extra.
        couponItems = couponList as ArrayList<StoreDetailResponse.Result.Detail.ListItem>
        if (couponList.size > couponPreviewLimit) {
            binding.btCouponMore.visibility = View.VISIBLE
        }
    }

    /**
     * Until onMapReady has run, the location is kept and the marker is drawn from onMapReady.
     */
    private fun showStoreMarker(lat: Double, lng: Double)  {
        //Store location
        val latLng = LatLng(lat, lng)
        if (googleMap == null) {
            // Drawn later by onMapReady; a second call before then overwrites the first saved
            // location.
            pendingStoreLocation = latLng
            return
        }
        // Turning off all gestures keeps the map a fixed view of the store.
        googleMap!!.uiSettings.setAllGesturesEnabled(false)

        val markerOptions = MarkerOptions()
        markerOptions.position(latLng)
        markerOptions.draggable(false)
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));   //마커 색상 초록색으로 변경

        //Show marker
        googleMap!!.addMarker(markerOptions)

        //Camera move
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15f)
        googleMap!!.moveCamera(cameraUpdate)
    }

    private fun bindStoreDetail(response: StoreDetailResponse?) {
        if (response != null) {

            // Empty or null values are skipped, so an earlier non-empty value is kept.
            if (!TextUtils.isEmpty(response.result?.detail?.sid)) {
                storeSid = response.result?.detail?.sid
            }

            if (!TextUtils.isEmpty(response.result?.detail?.bizTel)) {
                bizPhone = response.result?.detail?.bizTel
            }

            App.instance.loadImage(Glide.with(this), binding.imgStoreDetailMain, response.result?.detail?.imageUrl)
            binding.tvStoreDetailName.text = response.result?.detail?.name
            binding.tvStoreDetailAddress.text = response.result?.detail?.address
            // The distance value gets the unit appended, e.g. 1.2 shows as "1.2km".
            binding.tvStoreDetailDistance.text = "${response.result?.detail?.distance}km"
            binding.tvStoreDetailCate.text = response.result?.detail?.categoryTemp
            binding.storeDetailImgRv.visibility = View.GONE

            // Coupon
            showCoupons(response.result?.detail?.list!!)

            //Address
            binding.tvStoreDetailAddressMap.text = response.result?.detail?.address
            // Both coordinates must be present; the !! throws on a missing value before any marker
            // is shown.
            val lat = response.result?.detail?.location?.lat!!.toDouble()
            val lng = response.result?.detail?.location?.lng!!.toDouble()
            showStoreMarker(lat, lng)

            //Site
            if (!TextUtils.isEmpty(response.result?.detail?.homepage)) {
                // The site row is only ever made visible here and never hidden again, so it keeps
                // its layout default when there is no homepage.
                binding.storeDetailSiteLayout.visibility = View.VISIBLE
                binding.tvStoreDetailSite.text = response.result?.detail?.homepage
            }

        }
    }
}
