/*
 * Shows stores around the device on a MapView-backed Google map, groups them into count-badged
 * clusters, and opens a store card or a bottom-sheet list when a marker or cluster is tapped.
 * Location comes from GPSData in onMapReady and through a broadcast receiver, and each request
 * goes through viewModel.distanceList, whose LiveData result is applied by applyDistanceResult.
 * currentLocation acts as the shared search center for the receiver, the camera listeners and
 * every request; resetMapOnLoad and shouldRefreshOnIdle decide whether a result reconfigures the
 * map or only replaces its items. Camera listeners are installed only by configureMap when a
 * result is applied with the reset flag, so panning cannot trigger refreshes before the first
 * result. The fragment must be hosted by MapMiningActivity and forwards the MapView lifecycle
 * calls itself.
 */
package com.skt.tmaphot.view.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.skt.tmaphot.App
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmFragment
import com.skt.tmaphot.databinding.FragmentMainMapBinding
import com.skt.tmaphot.di.component.FragmentComponent
import com.skt.tmaphot.navigator.MainMapFragNavigator
import com.skt.tmaphot.repository.model.map.MainMapListResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.customcluster.Cluster
import com.skt.tmaphot.util.customcluster.ClusterManager
import com.skt.tmaphot.util.customcluster.IconGenerator
import com.skt.tmaphot.util.location.GPSData
import com.skt.tmaphot.util.location.GPSManager
import com.skt.tmaphot.util.location.PermissionHelper
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.activity.FranchiseStoreDetailInfoActivity
import com.skt.tmaphot.view.activity.MapMiningActivity
import com.skt.tmaphot.view.adapter.LocationInfoAdapter
import com.skt.tmaphot.view.adapter.MapBottomStoreAdapter
import com.skt.tmaphot.view.dialog.AppConfirmDF
import com.skt.tmaphot.viewmodel.MainMapFragViewModel

class MainMapFragment : BaseMvvmFragment<FragmentMainMapBinding, MainMapFragViewModel>(), MainMapFragNavigator,
    OnMapReadyCallback {
    
    /**
     * Passed as the radius to ObjCommonUtils.ARLocationDistanceEnable when checking that the
     * device is near a store before the AR flow starts.
     */
    private val arLocationRadius = 30.0
    /**
     * Result codes handed to applyDistanceResult: CODE_SUCCESS when the response status is true,
     * CODE_ERROR_A when it is false. Either error code makes applyDistanceResult show a toast and
     * recenter, unless a custom location is set.
     */
    private val CODE_SUCCESS = 100
    private val CODE_ERROR_A = 110
    private val CODE_ERROR_B = 120
    /**
     * Ascending lower bounds used by getClusterBucket and formatClusterSize. Their order matters
     * because each bucket is the range between one bound and the next.
     */
    private val clusterSizeThresholds = intArrayOf(10, 30, 50, 100, 300, 500, 1000)
    private var argParam1Value: String = ""
    private var argParam2Value: String = ""
    var mListener: OnFragmentMapInteractionListener? = null
    private lateinit var googleMap: GoogleMap
    private lateinit var snapHelper: SnapHelper
    /**
     * elapsedRealtime of the last accepted marker click, used to drop repeat clicks within 1000
     * ms.
     */
    private var lastClusterClickTime: Long = 0

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private var bottomStoreAdapter: MapBottomStoreAdapter? = null

    /**
     * Search center sent with every distanceList request. It starts at the GPS fix and is moved to
     * the camera target by handleCameraMove once the map is panned far enough.
     */
    private val currentLocation = Location("current")
    /**
     * Camera target as last seen by handleCameraMove, measured against currentLocation to decide
     * whether the search center moves.
     */
    private val targetLocation = Location("new")
    private val DEFAULT_ZOOM = 17
    private val iconCache = SparseArray<BitmapDescriptor>()
    private lateinit var clusterManager: ClusterManager<MainMapListResponse.Result.ListItem>
    private var clusterColor: Int = 0  // 현재 클러스터의 색상을 저장할 변수

    /**
     * Set when a marker tap or a long pan needs a new list. handleCameraIdle sends a request on
     * every idle while it stays true, and applyDistanceResult clears it.
     */
    private var shouldRefreshOnIdle = false
    /**
     * When true, the next applied result runs configureMap and recenters the camera; when false,
     * the result only clears the old map content before the new items are set.
     */
    private var resetMapOnLoad = false

    // 현재 검색 타입과 위치 설정
    private var searchDistanceType = 1
    private var zoomLevel = DEFAULT_ZOOM.toFloat()  // 초기값을 DEFAULT_ZOOM으로 설정
    private var listLimit = 10
    /**
     * Assigned in onCreate from the host activity and used as the Context for inflation, colors,
     * Glide and intents throughout.
     */
    private lateinit var mapMiningActivity: MapMiningActivity


    private val  locationReceiver = object: BroadcastReceiver() {
        // Both the search center and the camera target snap back to the device position, and the
        // list reloads without resetting the map once the first result has been applied. Throws if
        // GPSData has no instance.
        override fun onReceive(ctx: Context, intent: Intent) {
            // A fix that comes before onMapReady is left to onMapReady, which reads GPSData itself.
            if (!::googleMap.isInitialized) return
            currentLocation.latitude = GPSData.getInstance()?.latitude!!
            currentLocation.longitude = GPSData.getInstance()?.longitude!!
            targetLocation.latitude = GPSData.getInstance()?.latitude!!
            targetLocation.longitude = GPSData.getInstance()?.longitude!!
            viewModel.distanceList(1, currentLocation)
        }
    }




    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_main_map
    }


    /**
     * MapsInitializer is called here so that the Maps factory classes such as CameraUpdateFactory
     * and BitmapDescriptorFactory can be used once the map is ready.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        MapsInitializer.initialize(mapMiningActivity.applicationContext)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host implements the interface; otherwise the
        // my-location button does nothing when GPS is off, because mListener is called with ?.
        if (context is OnFragmentMapInteractionListener) {
            mListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Calling toString on a missing argument yields the text "null" rather than an empty
            // string.
            argParam1Value = arguments?.getString(ARG_PARAM1).toString()
            argParam2Value = arguments?.getString(ARG_PARAM2).toString()
        }
        // The fragment must be hosted by MapMiningActivity; otherwise mapMiningActivity stays
        // uninitialised and the registerReceiver call below throws.
        if (activity is MapMiningActivity) {
            mapMiningActivity = activity as MapMiningActivity
        }
        // The receiver stays registered from onCreate until the matching unregister in onDestroy,
        // and it reacts the same way to all three actions.
        mapMiningActivity.registerReceiver(locationReceiver, IntentFilter("com.skt.tmaphot.soda.map.update.ar").apply {
            addAction("com.skt.tmaphot.soda.map.start")
            addAction("com.skt.tmaphot.soda.map.ok")
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.unregisterReceiver(locationReceiver)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.fMap.onLowMemory()
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        // Stored in a lateinit field. The receiver checks isInitialized first, but
        // updateMyLocation and the my-location button assume the map is already set.
        this.googleMap = googleMap

        // Throws if GPSData has no instance. Both locations start at the device fix, and the
        // camera starts there at DEFAULT_ZOOM before any result arrives.
        currentLocation.latitude = GPSData.getInstance()?.latitude!!
        currentLocation.longitude = GPSData.getInstance()?.longitude!!
        targetLocation.latitude = GPSData.getInstance()?.latitude!!
        targetLocation.longitude = GPSData.getInstance()?.longitude!!
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(currentLocation.latitude, currentLocation.longitude), DEFAULT_ZOOM.toFloat()
            )
        )

        // The cluster manager is built before the first request, so applyDistanceResult can call
        // setItems on it.
        clusterManager = ClusterManager(mapMiningActivity, googleMap)
        clusterManager.setCallbacks(object : ClusterManager.Callbacks<MainMapListResponse.Result.ListItem> {

            override fun onClusterClick(cluster: Cluster<MainMapListResponse.Result.ListItem>): Boolean {
                // Null items are skipped. The bounds cover the remaining items, and the camera is
                // framed on them with 100 px of padding.
                val boundsBuilder = LatLngBounds.builder()
                for (item in cluster.items) {
                    if (item == null) continue
                    val itemPosition = item.position
                    boundsBuilder.include(itemPosition)
                }
                val bounds = boundsBuilder.build()
                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
                // The zoom is read while the click is being handled, so the sorted list opens in
                // the bottom sheet only when the map was already zoomed beyond 19.
                // bottomStoreAdapter must already have been created by setupBottomSheet.
                if (googleMap.cameraPosition.zoom > 19f) {

                    bottomStoreAdapter!!.loadData(sortByZonePriority(cluster.items))
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }

                return true
            }

            override fun onClusterItemClick(item: MainMapListResponse.Result.ListItem?): Boolean {
                // 현재 시간 측정
                val clickTime: Long = SystemClock.elapsedRealtime()

                // 이전 클릭 시간과 현재 클릭 시간의 차이를 계산
                if (clickTime - lastClusterClickTime < 1000) {
                    // A second tap within one second is ignored without updating
                    // lastClusterClickTime. For example, with taps at 0, 600 and 1100 ms, the
                    // first and third are handled.
                    return false

                }
                lastClusterClickTime = SystemClock.elapsedRealtime()
                // The store card is shown for every accepted tap, before the listType checks
                // below.
                showStoreInfo(item)

                if (TextUtils.isEmpty(item?.listType)) return false
                // For this listType the camera zooms to the item at 15 and a list refresh is
                // flagged. Because 15 lies within 14–17, handleCameraIdle also keeps
                // searchDistanceType at 1. The call throws if lat or lng is null or does not parse
                // as a number.
                if (item?.listType == "S02030") {
                    val latitude = item.lat?.toDouble()!!
                    val longitude = item.lng?.toDouble()!!
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 15f))
                    shouldRefreshOnIdle = true  // 카메라가 멈추면 목록을 다시 요청
                    return true
                }

                return false

            }
        })

        clusterManager.setIconGenerator(object : IconGenerator<MainMapListResponse.Result.ListItem> {
            override fun getClusterIcon(cluster: Cluster<MainMapListResponse.Result.ListItem>): BitmapDescriptor {
                // getClusterBucket must run before createClusterBackground, because it sets
                // clusterColor, which the background reads.
                val actualSize = getClusterBucket(cluster)
                val inflater = LayoutInflater.from(mapMiningActivity)
                // A fresh view is inflated for each icon, and its layout root is cast to TextView.
                val clusterIcon = inflater.inflate(R.layout.map_cluster_icon, null)
                val clusterText = clusterIcon as TextView

                clusterText.background = createClusterBackground()

                clusterText.setTextColor(ContextCompat.getColor(mapMiningActivity, R.color.colorWhite))
                clusterText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.cluster_text_size).toFloat()
                )
                clusterText.text = formatClusterSize(actualSize)

                // The detached view has no parent to lay it out, so it is measured unconstrained
                // and laid out at its own size before being drawn into a bitmap of exactly that
                // size.
                clusterText.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
                )
                clusterText.layout(
                    0,
                    0,
                    clusterText.measuredWidth,
                    clusterText.measuredHeight
                )

                var outputIcon =
                    Bitmap.createBitmap(
                        clusterText.measuredWidth,
                        clusterText.measuredHeight,
                        Bitmap.Config.ARGB_8888
                    )
                val clusterCanvas = Canvas(outputIcon)
                clusterText.draw(clusterCanvas)

                // actualSize is 1 only when the cluster holds exactly one item, since counts under
                // 10 are returned unchanged. Such a cluster with listType S03010 and isG01030 true
                // is drawn with map_pick instead of the count badge.
                if (actualSize == 1 && cluster.items[0].listType == "S03010") {
                    if (cluster.items[0].zone?.isG01030 == true) {
                        outputIcon = BitmapFactory.decodeResource(resources, R.drawable.map_pick)

                    } else {
                        if (cluster.items[0].zone?.isG01010 == true && cluster.items[0].zone?.isG01030 == true) {
                            outputIcon = BitmapFactory.decodeResource(resources, R.drawable.map_pick)
                        }
                    }
                }




                iconCache.put(actualSize, BitmapDescriptorFactory.fromBitmap(outputIcon))
                return BitmapDescriptorFactory.fromBitmap(outputIcon)
            }

            override fun getClusterItemIcon(item: MainMapListResponse.Result.ListItem): BitmapDescriptor {
                // Unclustered single items always use the map_pick drawable.
                return BitmapDescriptorFactory.fromResource(R.drawable.map_pick)
            }
        })


        // Bottom Sheet Closed Click
        binding.bottomSheetCloseBtn.throttleClick().subscribe {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }


        // Set just before the first request so that its result configures the map. Applying that
        // result and the idle refresh both clear it.
        resetMapOnLoad = true
        // The request is sent only after the cluster manager and icon generator are in place,
        // because its result feeds them.
        viewModel.distanceList(searchDistanceType, currentLocation)
    }


    override fun onResume() {
        super.onResume()
        binding.fMap.onResume()
    }

    override fun onStart() {
        super.onStart()
        binding.fMap.onStart()
    }

    override fun onPause() {
        // The MapView is paused and stopped before the fragment's own callbacks run, the reverse
        // of start and resume, which forward after super.
        binding.fMap.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding.fMap.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // The MapView is destroyed here, while binding still refers to the fragment's view.
        binding.fMap.onDestroy()
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The navigator is set before the map loads, so the view model can call back into this
        // fragment.
        viewModel!!.setNavigator(this)
        mapMiningActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        mapMiningActivity.supportFragmentManager.beginTransaction().show(this@MainMapFragment)
            .commitAllowingStateLoss()


        // MapView needs onCreate forwarded before getMapAsync. The other lifecycle calls are
        // forwarded in the matching fragment callbacks.
        binding.fMap.onCreate(savedInstanceState)
        // onMapReady arrives asynchronously after this call, and all work that depends on
        // googleMap starts there.
        binding.fMap.getMapAsync(this)
        snapHelper = PagerSnapHelper()
        binding.recyclerView.layoutManager = LinearLayoutManager(mapMiningActivity, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration())
        binding.recyclerView.adapter = LocationInfoAdapter(mapMiningActivity, Glide.with(mapMiningActivity))
        // PagerSnapHelper snaps the horizontal store list to one card at a time.
        snapHelper.attachToRecyclerView(binding.recyclerView)
        viewModel.distanceListLiveData.observe(viewLifecycleOwner, Observer { listResponse ->
            if (listResponse.isStatus) {
                if (listResponse.result == null) return@Observer
                applyDistanceResult(resetMapOnLoad,listResponse.result!!, CODE_SUCCESS)
            } else {
                if (listResponse.result == null) return@Observer
                applyDistanceResult(resetMapOnLoad,listResponse.result!!, CODE_ERROR_A)
            }
        })


        // back button click
        binding!!.backMainBtn.throttleClick().subscribe {
            mapMiningActivity.finish()
        }

        // my location click
        binding.myLocationBtn.throttleClick().subscribe {
            // Throws if GPSData has no instance. With GPS available, the status code is set to
            // LOCATION_UPDATE and the camera animates to the fix at DEFAULT_ZOOM; otherwise the
            // host listener is notified.
            if (GPSData.getInstance()?.isStatus!!) {
                // 현재 위치로 카메라 이동

                GPSData.getInstance()?.statusCode = GPSManager.LOCATION_UPDATE
                val lat = GPSData.getInstance()?.latitude!!
                val lng = GPSData.getInstance()?.longitude!!
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), DEFAULT_ZOOM.toFloat()))
            } else {
                mListener?.onMainFragmentMapInteraction()
            }
        }



        // Creates bottomSheetBehavior and bottomStoreAdapter, which onClusterClick dereferences.
        setupBottomSheet()
    }

    override fun performDependencyInjection(buildComponent: FragmentComponent) {
        buildComponent.inject(this)
    }


    private fun showStoreInfo(item: MainMapListResponse.Result.ListItem?) {


        // A null item leaves the current card unchanged.
        if (item == null) return
        binding.storeInfoLayout.visibility = View.VISIBLE

        App.instance.loadImage(
            Glide.with(mapMiningActivity),
            binding.storeInfoMainImg,
            item.imageUrl
        )
        binding.storeInfoTitleTxt.text = item.title
        binding.storeInfoAddressTxt.text = item.address
        // km is shown as given with a km suffix, so a value of 1.2 reads 1.2km.
        binding.storeInfoDistanceTxt.text = "${item.km}km"

        // Throws when zone or isG01010 is null. The AR icon is active and starts the AR flow only
        // when isG01010 is true; otherwise a click does nothing.
        if (item.zone?.isG01010!!) {
            binding.arIv.setImageResource(R.drawable.ic_mining_icon_activate) // 이미지를 먼저 설정
            binding.arIv.throttleClick().subscribe { startArActivity(0, item) }
        } else {
            binding.arIv.setImageResource(R.drawable.ic_mining_icon_deactivate) // 이미지를 먼저 설정
            binding.arIv.throttleClick().subscribe { }
        }

        // Throws when zone or isG01030 is null. Only when isG01030 is true does the use icon open
        // FranchiseStoreDetailInfoActivity, passing the item's sid under the extra key ess.
        if (item.zone?.isG01030!!) {
            binding.useIv.setImageResource(R.drawable.ic_use_icon_activate) // 이미지를 AR 버튼 이후에 설정
            binding.useIv.throttleClick().subscribe {
                val intent = Intent(mapMiningActivity, FranchiseStoreDetailInfoActivity::class.java)
                intent.putExtra("ess", item.sid)
                mapMiningActivity.startActivity(intent)
            }
        } else {
            binding.useIv.setImageResource(R.drawable.ic_use_icon_deactivate) // 이미지를 AR 버튼 이후에 설정
            binding.useIv.throttleClick().subscribe { }
        }


    }


    private fun applyDistanceResult(isResetMap: Boolean, result: MainMapListResponse.Result, code: Int) {

        // On a result that arrives with the reset flag, configureMap installs the camera listeners
        // and the camera returns to currentLocation. Other results call clear on the map before
        // the new items are set.
        if (isResetMap) {
            configureMap()
            resetMapOnLoad = false
            val mapCenterLat = currentLocation.latitude
            val mapCenterLng = currentLocation.longitude
            googleMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(mapCenterLat, mapCenterLng),
                    DEFAULT_ZOOM.toFloat()
                )
            )
        } else {
            googleMap.clear()
        }

        val listItems = result.list
        if (listItems != null) {

            // 클러스터링할 새로운 데이터
            val newClusterItems = listItems.mapIndexed { _, item ->
                item
            }.toMutableList()  // 원래 리스트를 복사


            // The cluster manager receives a new mutable list built from result.list. A null list
            // skips setItems.
            clusterManager.setItems(newClusterItems)
            Log.e("cluster item size", "-> " + newClusterItems.size)
        }

        // 내위치로 이동
        if (null != GPSData.getInstance() && GPSData.getInstance()!!.statusCode == GPSManager.LOCATION_CUSTOM) {
            // With a custom location, the camera moves back to currentLocation at DEFAULT_ZOOM
            // whatever the response code. The error toast appears only when no custom location is
            // set.
            googleMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(currentLocation.latitude,
                        currentLocation.longitude),
                    DEFAULT_ZOOM.toFloat()
                )
            )
        } else if (code == CODE_ERROR_A || code == CODE_ERROR_B) {
            Toast.makeText(
                activity, mapMiningActivity.getString(R.string.fringe_Information_request_message),
                Toast.LENGTH_SHORT
            ).show()
            googleMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(currentLocation.latitude,
                        currentLocation.longitude),
                    DEFAULT_ZOOM.toFloat()
                )
            )
        }

        // Cleared after every applied result, so a pending idle refresh stops repeating once any
        // result arrives.
        shouldRefreshOnIdle = false
    }

    private fun startArActivity(event: Int, item: MainMapListResponse.Result.ListItem?) {
        // Only event 0 does anything; other values return without action.
        if (event == 0) {
            // The distance check runs only when GPS is available and the item exists; otherwise
            // the flow goes straight to the permission check. Throws if GPSData has no instance,
            // or if the item's lat or lng is missing or not numeric.
            if (GPSData.getInstance()?.isStatus!! && item != null) {
                val storeLocation = Location("locationAr")
                storeLocation.latitude = item.lat?.toDouble()!!
                storeLocation.longitude = item.lng?.toDouble()!!
                if (!ObjCommonUtils.ARLocationDistanceEnable(storeLocation, arLocationRadius)) {
                    showAppConfirmPopup(getString(R.string.ar_location_vicinity_request_message), false, R.string.ok, DismissConfirmAction)
                    return
                }
            }
            // Without camera and location permission, the popup offers OK, which requests the
            // permission and dismisses, and Cancel, which only dismisses. The AR activity is not
            // started in either case.
            if (!PermissionHelper.hasCameraLocationPermission(mapMiningActivity)) {
                showAppConfirmPopup(getString(R.string.ar_location_update_gps_allow_message), true, R.string.ok, {
                    PermissionHelper.requestCameraLocationPermission(mapMiningActivity)
                    it.dismissAllowingStateLoss()
                }, R.string.cancel, DismissCancelAction)

            } else {
                // The AR screen is MapMiningActivity launched from getIntent with argument 1,
                // followed by the transition animation.
                startActivity(MapMiningActivity.getIntent(mapMiningActivity, 1))
                fragmentChangedAnim()
            }
        }
    }


    /**
     * Implemented by the host activity, and called when the my-location button is tapped while GPS
     * is unavailable.
     */
    interface OnFragmentMapInteractionListener {
        fun onMainFragmentMapInteraction()
    }


    /**
     * Adds raw pixel gaps: even positions get 15 left and 10 right, and the last item gets 15
     * right. With three items, position 0 gets left 15 and right 10, position 1 gets nothing, and
     * position 2 gets left 15 and right 15.
     */
    private inner class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = 15
                outRect.right = 10
            }
            if (parent.getChildLayoutPosition(view) == state.itemCount - 1) {
                outRect.right = 15
            }
        }
    }

    /**
     * Draws an oval filled with clusterColor and a white stroke. It uses whatever colour the most
     * recent getClusterBucket call set.
     */
    private fun createClusterBackground(): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(clusterColor)
            setStroke(
                resources.getDimensionPixelSize(R.dimen.cluster_stroke_width),
                ContextCompat.getColor(mapMiningActivity, R.color.colorWhite)
            )
        }
    }

    /**
     * Buckets by item count and, as a side effect, sets clusterColor. Counts 10–29 map to 10,
     * 30–49 to 30, and so on, with 1000 or more mapping to 1000. Counts below 10 return the count
     * itself and take cluster_color_1.
     */
    private fun getClusterBucket(cluster: Cluster<MainMapListResponse.Result.ListItem>): Int {
        val itemCount = cluster.items.size
        val bucket = when {
            itemCount >= clusterSizeThresholds[0] && itemCount < clusterSizeThresholds[1] -> {
                clusterColor = ContextCompat.getColor(mapMiningActivity, R.color.cluster_color_2)
                clusterSizeThresholds[0]
            }
            itemCount >= clusterSizeThresholds[1] && itemCount < clusterSizeThresholds[2] -> {
                clusterColor = ContextCompat.getColor(mapMiningActivity, R.color.cluster_color_3)
                clusterSizeThresholds[1]
            }
            itemCount >= clusterSizeThresholds[2] && itemCount < clusterSizeThresholds[3] -> {
                clusterColor = ContextCompat.getColor(mapMiningActivity, R.color.cluster_color_4)
                clusterSizeThresholds[2]
            }
            itemCount >= clusterSizeThresholds[3] && itemCount < clusterSizeThresholds[4] -> {
                clusterColor = ContextCompat.getColor(mapMiningActivity, R.color.cluster_color_5)
                clusterSizeThresholds[3]
            }
            itemCount >= clusterSizeThresholds[4] && itemCount < clusterSizeThresholds[5] -> {
                clusterColor = ContextCompat.getColor(mapMiningActivity, R.color.cluster_color_6)
                clusterSizeThresholds[4]
            }
            itemCount >= clusterSizeThresholds[5] && itemCount < clusterSizeThresholds[6] -> {
                clusterColor = ContextCompat.getColor(mapMiningActivity, R.color.cluster_color_7)
                clusterSizeThresholds[5]
            }
            itemCount >= clusterSizeThresholds[6] -> {
                clusterColor = ContextCompat.getColor(mapMiningActivity, R.color.cluster_color_8)
                clusterSizeThresholds[6] // 주어진 최대값 이상인 경우 최대 임계값을 반환
            }
            else -> {
                clusterColor = ContextCompat.getColor(mapMiningActivity, R.color.cluster_color_1)
                itemCount // 기본값
            }
        }
        return bucket
    }

    /**
     * Sizes under the first threshold print as the bare count; larger ones print the bucket with a
     * plus. For example, 45 items give bucket 30 and the label 30+.
     */
    private fun formatClusterSize(size: Int): String {
        return if (size < clusterSizeThresholds[0]) {
            size.toString()
        } else {
            "${size}+"
        }
    }

    /**
     * Runs only from applyDistanceResult when the reset flag is set, so the camera listeners below
     * are installed on each reset. The minimum zoom of 14 matches the lower end of the 14–17 range
     * that handleCameraMove needs before it moves the search center.
     */
    @SuppressLint("MissingPermission")
    private fun configureMap() {
        // 지도의 기본 설정을 구성합니다.
        val settings = googleMap.uiSettings
        googleMap.setMinZoomPreference(14f) // 최소 줌 레벨 설정
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL // 지도 타입 설정
        googleMap.isBuildingsEnabled = false
        googleMap.isIndoorEnabled = false
        googleMap.isTrafficEnabled = false

        // 위치 기반 정보 가능 여부에 따른 내 위치 표시 설정
        if (GPSData.getInstance()?.isStatus!!) {
            // The device location layer is enabled only when GPSData reports GPS available; the
            // check above throws if GPSData has no instance.
            googleMap.setMyLocationEnabled(true)
        }

        // 지도 UI 상호작용을 설정합니다.
        settings.isZoomControlsEnabled = false // 줌 컨트롤 비활성화
        settings.isCompassEnabled = false // 나침반 비활성화
        settings.isMyLocationButtonEnabled = false // 내 위치 버튼 비활성화
        settings.isZoomGesturesEnabled = true // 줌 제스처 활성화
        settings.isScrollGesturesEnabled = true // 스크롤 제스처 활성화
        settings.isTiltGesturesEnabled = true // 틸트 제스처 활성화
        settings.isRotateGesturesEnabled = false // 회전 제스처 비활성화
        settings.isMapToolbarEnabled = false // 지도 툴바 비활성화

        // 카메라 이동이 멈추었을 때의 이벤트를 처리합니다.
        googleMap.setOnCameraIdleListener {
            handleCameraIdle()
        }

        // 카메라 이동 시의 이벤트를 처리합니다.
        googleMap.setOnCameraMoveListener {
            handleCameraMove()
        }
    }

    private fun handleCameraIdle() {
        // The cluster manager learns about idle events only through this call, so it must stay
        // first and unconditional.
        clusterManager.onCameraIdle()

        // A pending refresh hides the store card and requests a list around currentLocation
        // without resetting the map. The request repeats on each idle until applyDistanceResult
        // clears the flag.
        if (shouldRefreshOnIdle) {
            listLimit = 1
            if (zoomLevel in 14.0..17.0) {
                searchDistanceType = 1
            }

            binding.storeInfoLayout.visibility = View.GONE
            resetMapOnLoad = false
            viewModel.distanceList(searchDistanceType, currentLocation)
        }
    }

    private fun handleCameraMove() {
        // Runs on every camera move. Location.distanceTo gives the distance in meters between the
        // search center and the camera target.
        val cameraPosition = googleMap.cameraPosition
        zoomLevel = googleMap.cameraPosition.zoom
        targetLocation.latitude = cameraPosition.target.latitude
        targetLocation.longitude = cameraPosition.target.longitude

        val distance = currentLocation.distanceTo(targetLocation)

        // Only between zoom 14 and 17 can the search center move. Once the target is more than
        // 1800 m away, it becomes the new center and a refresh waits for the next idle. For
        // example, a 2 km pan at zoom 16 moves the center, while the same pan at zoom 18 does not.
        if (zoomLevel in 14.0..17.0) {
            searchDistanceType = 1

            if (distance > 1800.0f) {
                currentLocation.latitude = cameraPosition.target.latitude
                currentLocation.longitude = cameraPosition.target.longitude
                shouldRefreshOnIdle = true
            }
        }
    }

    private fun setupBottomSheet() {
        // Bottom Sheet
        bottomSheetBehavior = BottomSheetBehavior.from(binding.lab4BottomSheet)
        // The sheet stays hidden until a cluster click expands it or the close button hides it
        // again.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        binding.rvBottomStore.layoutManager = LinearLayoutManager(mapMiningActivity)
        // The adapter's AR and use callbacks match the store card's buttons, except that use sends
        // a null sid when the item is null.
        bottomStoreAdapter = MapBottomStoreAdapter(mapMiningActivity, Glide.with(mapMiningActivity),
            object : MapBottomStoreAdapter.OnMainMapClickListener {
                override fun onARClick(item: MainMapListResponse.Result.ListItem?) {
                    startArActivity(0, item)
                }

                override fun onUseClick(item: MainMapListResponse.Result.ListItem?) {
                    val intent = Intent(mapMiningActivity, FranchiseStoreDetailInfoActivity::class.java)
                    intent.putExtra("ess", item?.sid)
                    mapMiningActivity.startActivity(intent)
                }
            })
        binding.rvBottomStore.adapter = bottomStoreAdapter
    }



    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        /**
         * Stores both strings under the argument keys that onCreate reads back.
         */
        fun newInstance(param1: String, param2: String): MainMapFragment {
            val fragment = MainMapFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Moves without animation to the GPS fix, keeping the zoom last recorded by handleCameraMove.
     * googleMap must be ready and GPSData must have an instance.
     */
    fun updateMyLocation() {
        val lat = GPSData.getInstance()?.latitude!!
        val lng = GPSData.getInstance()?.longitude!!
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), zoomLevel))
    }

    /**
     * Both dismiss actions only close the dialog, using dismissAllowingStateLoss so the call does
     * not throw after the state has been saved.
     */
    private object DismissConfirmAction : Function1<AppConfirmDF, Unit> {
        override fun invoke(d: AppConfirmDF) {
            d.dismissAllowingStateLoss()
        }
    }

    private object DismissCancelAction : Function1<AppConfirmDF, Unit> {
        override fun invoke(d: AppConfirmDF) {
            d.dismissAllowingStateLoss()
        }
    }


    /**
     * Splits the list into groups in one pass and concatenates them, keeping the original order
     * within each group. Throws when an item's zone or flags are null. For example, [A with only
     * G01030, B with both, C with neither] becomes [B, A, C].
     */
    private fun sortByZonePriority(list: List<MainMapListResponse.Result.ListItem>): List<MainMapListResponse.Result.ListItem> {
        // G01010+G01030 > G01030 > 나머지 순서로 정렬
        val top = mutableListOf<MainMapListResponse.Result.ListItem>()
        val secondG01010G01030 = mutableListOf<MainMapListResponse.Result.ListItem>()
        val thirdG01030 = mutableListOf<MainMapListResponse.Result.ListItem>()
        val rest = mutableListOf<MainMapListResponse.Result.ListItem>()

        list.forEach { item ->
            when {
                item.zone?.isG01010!! && item.zone?.isG01030!! -> secondG01010G01030.add(item)
                item.zone?.isG01030!! -> thirdG01030.add(item)
                else -> rest.add(item)
            }
        }
        // 합치기
        top.addAll(secondG01010G01030)
        top.addAll(thirdG01030)
        top.addAll(rest)
        return top
    }

}
