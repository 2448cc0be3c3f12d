/*
 * Shows one store's details. It reads a store id from the "ess" intent extra, asks the view model
 * to fetch that store, and fills the layout from the observed live data in bindDetail. The map and
 * the fetched detail can arrive in either order, so pendingLocation holds the coordinates until
 * whichever comes second draws the marker. The toolbar, road, phone, copy and share click handlers
 * read the bound address and name views and phoneNumber, so they only act after bindDetail has
 * filled them.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.skt.tmaphot.App
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityCommonStoreLayoutBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.StoreCommonDetailNavigator
import com.skt.tmaphot.repository.model.franchise.StoreCommonDetailResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.adapter.StoreDetailImageAdapter
import com.skt.tmaphot.view.adapter.StoreDetailMenuAdapter
import com.skt.tmaphot.viewmodel.StoreCommonDetailViewModel

class CommonStoreDetailActivity : BaseMvvmActivity<ActivityCommonStoreLayoutBinding, StoreCommonDetailViewModel>(), OnMapReadyCallback, StoreCommonDetailNavigator {

    override fun getBindingVariable(): Int {
        return 1
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_common_store_layout
    }

    /**
     * Set only when the detail has a non-empty bizTel; while null, the phone row's click does
     * nothing.
     */
    private var phoneNumber: String? = null
    private var map: GoogleMap? = null
    private var mapFragment: SupportMapFragment? = null
    /**
     * Coordinates from a detail that arrived before onMapReady; onMapReady consumes and clears
     * them.
     */
    private var pendingLocation: LatLng? = null

    private var imageAdapter: StoreDetailImageAdapter? = null

    companion object {
        /**
         * Adds no extras, so the caller must put the "ess" store id on the intent or no detail is
         * ever requested.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, CommonStoreDetailActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before setupViews so the navigator is in place when the fetch is started.
        viewModel.setNavigator(this)
        // A missing extra gives null, and setupViews then skips the request, leaving the screen
        // unfilled.
        setupViews(intent.getStringExtra("ess"))
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    private fun setupViews(storeId: String?) {
        binding.includeToolbar.toolbarTitleTv.text = getString(R.string.where_used)

        binding.includeToolbar.toolbarBackIv.throttleClick().subscribe() {
            onBackPressed()
        }

        binding.storeDetailRoadLayout.throttleClick().subscribe() {
            if (!TextUtils.isEmpty(binding.storeDetailAddressTv.text.toString())) {
                openMapApp(binding.storeDetailAddressTv.text.toString())
            }
        }
        binding.storeDetailPhoneLayout.throttleClick().subscribe() {
            if (!TextUtils.isEmpty(phoneNumber)) {
                // 전화 연결하기
                val intent = Intent(Intent.ACTION_DIAL)
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and does
                // not place the call.
                intent.data = Uri.parse("tel:$phoneNumber")
                App.instance.activityStart(intent, null)
            }
        }
        binding.storeDetailCopyLayout.throttleClick().subscribe() {
            if (!TextUtils.isEmpty(binding.storeDetailAddressTv.text.toString())) {
                // Copies only when the address view has text, so a tap before the detail loads is
                // ignored.
                ObjCommonUtils.ClipboardCopy(this, binding.storeDetailAddressTv.text.toString())
            }
        }
        binding.storeDetailShareLayout.throttleClick().subscribe() {
            // Unlike the copy and road handlers, this sends the current name and address text even
            // when they are still empty.
            ObjCommonUtils.ActionSend(this, binding.storeDetailNameTv.text.toString(), binding.storeDetailAddressTv.text.toString())
        }

        // The double-bang throws if the layout has no map fragment under this id; getMapAsync
        // later calls back into onMapReady.
        mapFragment = supportFragmentManager.findFragmentById(R.id.mf_store_detail_map) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)

        viewModel.franchiseeDetailLiveData.observe(this) {
            // Responses with a null result are ignored, and the views keep their previous content.
            it.result?.let { bindDetail(it) }
        }
        storeId?.let {
            viewModel.franchiseeDetail(it)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        pendingLocation?.let {
            // Cleared before drawing, so a later onMapReady would not add the same marker again.
            pendingLocation = null
            showLocationOnMap(it.latitude, it.longitude)
        }
    }

    private fun openMapApp(address: String?) {
        if (address == null) {
            return
        }
        // The geo URI centred at 0,0 with the address as the query lets the external map app
        // search for the address instead of using coordinates.
        val gmmIntentUri: Uri = Uri.parse("geo:0,0?q=$address")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        startActivity(mapIntent)
    }

    private fun showLocationOnMap(latitude: Double, longitude: Double) {
        val location = LatLng(latitude, longitude)
        // Needs map to be set already; both callers call this only after onMapReady. Gestures are
        // turned off so the embedded map is a fixed preview.
        map!!.uiSettings.setAllGesturesEnabled(false)
        val markerOptions = MarkerOptions()
        markerOptions.position(location)
        markerOptions.draggable(false)
        // 기본가능한 색상 --> HUE_AZURE, HUE_BLUE, HUE_CYAN, HUE_GREEN, HUE_MAGENTA,
        // HUE_ORANGE, HUE_RED, HUE_ROSE, HUE_VIOLET, HUE_YELLOW
        markerOptions.icon(
            BitmapDescriptorFactory.defaultMarker(
                BitmapDescriptorFactory.HUE_GREEN
            )
        )
        map!!.addMarker(markerOptions)
        // Zoom level 15 centres the camera on the marker at street level without animating.
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, 15f)
        map!!.moveCamera(cameraUpdate)
    }

    private fun showMenu(menuItems: List<StoreCommonDetailResponse.Result.Detail.MenuItem>) {
        // A new layout manager and adapter are made on each call, replacing any earlier menu list.
        binding.storeDetailMenuRv.layoutManager = LinearLayoutManager(this)
        // Nested scrolling is turned off, so the menu list does not scroll on its own.
        binding.storeDetailMenuRv.isNestedScrollingEnabled = false
        val adapter = StoreDetailMenuAdapter()
        binding.storeDetailMenuRv.adapter = adapter
        adapter.loadData(menuItems)
    }

    /**
     * Runs on each live data emission. Missing text fields fall back to the "no information"
     * string, while a null photo list, zone or coordinate makes a double-bang throw.
     */
    private fun bindDetail(result: StoreCommonDetailResponse.Result) {
        val detail: StoreCommonDetailResponse.Result.Detail? = result.detail
        if (!TextUtils.isEmpty(detail?.bizTel)) {
            phoneNumber = detail?.bizTel
        }

        // 메인사진
        detail?.photo?.main?.takeIf { it.size > 0 }?.let {
            App.instance.loadImageCC(Glide.with(this), binding.storeDetailMainImg, it[0].photoUri)
        }

        binding.storeDetailNameTv.text = detail?.name
        binding.storeDetailAddressTv.text = detail?.address
        binding.storeDetailDistanceTv.text = "${detail?.distance}km"
        binding.storeDetailCateTv.text = detail?.categoryTemp

        binding.storeDetailImgRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.storeDetailImgRv.addItemDecoration(SpacingItemDecoration())
        // A null photo list throws here; an empty list hides the image row; otherwise the list is
        // cast to MutableList and given to a new adapter.
        detail?.photo?.list!!.takeIf { it.size > 0 }?.let {
            imageAdapter = StoreDetailImageAdapter(this, Glide.with(this), it as MutableList<StoreCommonDetailResponse.Result.Detail.Photo.ListItem>)
            binding.storeDetailImgRv.adapter = imageAdapter
        } ?: run {
            binding.storeDetailImgRv.visibility = View.GONE
        }

        // zone

        if(detail?.zone?.isG01010!!) {
            // Each zone flag that is true marks its label as selected. Flags never clear a label,
            // and a null zone throws at the check above.
            binding.storeArTv.isSelected = true
        }
        if (detail?.zone?.isG01020!!) {
            binding.storeQrTv.isSelected = true
        }
        if(detail?.zone?.isG01030!!) {
            binding.storeGiftTv.isSelected = true
        }
        binding.storeDetailAddressMapTv.text = detail?.address
        // If the map is already ready, the marker is drawn now. Otherwise the point is parked in
        // pendingLocation, for example lat "37.5" and lng "127.0" become LatLng(37.5, 127.0) and
        // are drawn when onMapReady runs.
        if (map != null) {
            showLocationOnMap(detail?.location?.lat?.toDouble()!!, detail?.location?.lng?.toDouble()!!)
        } else {
            pendingLocation = LatLng(detail?.location?.lat?.toDouble()!!, detail?.location?.lng?.toDouble()!!)
        }
        binding.storeDetailHoursTv.text = if(!TextUtils.isEmpty(detail?.bizTime)) detail?.bizTime else getString(R.string.where_used_no_information)
        binding.storeDetailHolidayTv.text =  if(!TextUtils.isEmpty(detail?.holiday)) detail?.holiday else getString(R.string.where_used_no_information)
        binding.storeDetailFacilitiesTv.text =  if(!TextUtils.isEmpty(detail?.convenience)) detail?.convenience else getString(R.string.where_used_no_information)
        binding.storeDetailSiteTv.text =  if(!TextUtils.isEmpty(detail?.homepage)) detail?.homepage else getString(R.string.where_used_no_information)
        detail?.desc?.let {
            // The long description is preferred, then the short one, then the "no information"
            // string; when desc itself is null, the comment view is not touched.
            binding.storeDetailCommentTv.text = it.descLong?.takeIf { !TextUtils.isEmpty(it) } ?: run {
                it.descShorg?.takeIf { !TextUtils.isEmpty(it) } ?: run {
                    getString(R.string.where_used_no_information)
                }
            }
        }
        // A non-empty menu shows the list and hides the placeholder text; a null or empty menu
        // does the reverse.
        detail?.menu?.takeIf { it.size > 0 }?.let {
            showMenu(it)
            binding.storeDetailMenuRv.visibility = View.VISIBLE
            binding.storeDetailMenuTv.visibility = View.GONE
        } ?: run {
            binding.storeDetailMenuTv.text = getString(R.string.where_used_no_information)
            binding.storeDetailMenuRv.visibility = View.GONE
            binding.storeDetailMenuTv.visibility = View.VISIBLE
        }
    }

    /**
     * Spaces the horizontal photo row. Offsets are set in pixels.
     */
    private inner class SpacingItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Even positions get 15 on the left and 10 on the right, and odd positions get no
            // offset. The last item's right offset is then set to 15. With three items, position 0
            // gets 15/10, position 1 gets 0/0 and position 2 gets 15/15.
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = 15
                outRect.right = 10
            }

            if (parent.getChildLayoutPosition(view) == state.itemCount - 1) {
                outRect.right = 15
            }
        }
    }
}
