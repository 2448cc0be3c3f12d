/*
 * Shows location-anchored AR mining targets in a Sceneform scene inside the hosting map-mining
 * activity and lets the user claim them. On view creation it checks the GL ES version, observes
 * three view-model streams and requests the mining list. The list result caps the item count and
 * builds one view renderable per item. Once every renderable has finished loading, a scene update
 * listener builds a LocationScene with a marker for each unmined item. Tapping a marker plays an
 * animation, then opens a confirm popup that launches an ad page or video or calls the view
 * model's mining methods, whose results come back as a success dialog or message.
 */
package com.skt.tmaphot.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.google.ar.core.ArCoreApk
import com.google.ar.core.Config
import com.google.ar.core.Session
import com.google.ar.core.TrackingState
import com.google.ar.core.exceptions.CameraNotAvailableException
import com.google.ar.core.exceptions.UnavailableException
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.rendering.Renderable
import com.google.ar.sceneform.rendering.ViewRenderable
import com.google.ar.sceneform.ux.ArFragment
import com.jaredrummler.android.animations.Technique
import com.skt.tmaphot.App
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmFragment
import com.skt.tmaphot.common.Constant
import com.skt.tmaphot.databinding.FragmentMiningBinding
import com.skt.tmaphot.di.component.FragmentComponent
import com.skt.tmaphot.navigator.MiningFragNavigator
import com.skt.tmaphot.repository.model.mining.MiningListResponse
import com.skt.tmaphot.repository.model.mining.MiningResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.ObjSharedPreferenceUtils
import com.skt.tmaphot.util.location.LocationMarker
import com.skt.tmaphot.util.location.LocationScene
import com.skt.tmaphot.util.location.PermissionHelper
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.activity.ADWebViewActivity
import com.skt.tmaphot.view.activity.MapMiningActivity
import com.skt.tmaphot.view.activity.VideoActivity
import com.skt.tmaphot.view.dialog.GuideMiningDF
import com.skt.tmaphot.view.dialog.MiningSuccessDF
import com.skt.tmaphot.viewmodel.MiningFragViewModel

import java.lang.ref.WeakReference
import java.util.concurrent.CompletableFuture

/**
 * A simple [Fragment] subclass.
 */
class MiningFragment : BaseMvvmFragment<FragmentMiningBinding, MiningFragViewModel>(), MiningFragNavigator {

    private val TAG = MiningFragment::class.java.simpleName

    /**
     * Compared in checkGlEsVersion against the device's reported GL ES version string parsed as a
     * double.
     */
    private val minGlEsVersion = 3.0
    /**
     * Passed unchanged to LocationScene.setAnchorRefreshInterval when the scene is built.
     */
    private val anchorRefreshInterval = 20000
    /**
     * Number of items rendered, taken from the list size capped at maxMiningCount: a list of 14
     * gives 10, a list of 3 gives 3.
     */
    private var miningCount:Int = 0
    private var maxMiningCount:Int = 10
    /**
     * elapsedRealtime of the last accepted tap; a tap whose animation ends less than 2000 ms after
     * this is ignored.
     */
    private var lastClickTime : Long = 0

    companion object{
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Stores both nullable strings in the arguments bundle under the two keys above.
         */
        fun newInstance(param1: String?, param2: String?): MiningFragment {
            val fragment = MiningFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Found by id in onViewCreated and null until then, which is why the lifecycle callbacks reach
     * it only through safe calls.
     */
    private var arFragment: ArFragment? = null
    private var lastRenderable: Renderable? = null

    /**
     * Built once, inside the scene update listener; while it is null that listener keeps trying to
     * do its one-time setup.
     */
    private var locationScene: LocationScene? = null

    /**
     * Passed inverted as requestInstall's userRequestedInstall flag: true on the first resume,
     * false after an install was requested, so a repeated resume does not prompt again.
     */
    private var cameraPermissionGranted = false

    /**
     * Assigned in onCreate only when the host is a MapMiningActivity; all later callbacks read it
     * directly, so any other host makes the first access throw.
     */
    lateinit var mapMiningActivity: MapMiningActivity

    /**
     * One future per rendered item, in the same index order as miningItems; the scene listener
     * waits until all of them are done.
     */
    private var pendingRenderables: MutableList<CompletableFuture<ViewRenderable>> = arrayListOf()
    /**
     * The first miningCount items of the list; a marker's position is used as an index into this
     * list.
     */
    internal val miningItems: MutableList<MiningListResponse.Result.ListItem> = arrayListOf()
    /**
     * Filled in the order the futures complete, and read by index in createMiningNode.
     */
    private val renderables: MutableList<ViewRenderable> = ArrayList()

    override fun getBindingVariable(): Int = BR.viewModel

    override fun getLayoutRes(): Int = R.layout.fragment_mining

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment's context is its host activity, so this captures the host for all later
        // calls.
        if (context is MapMiningActivity)
            mapMiningActivity = context as MapMiningActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the AR scene view's resources when the fragment itself is destroyed, not just
        // its view.
        arFragment?.arSceneView?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Location updates are paused before the AR scene view, the reverse of the order used in
        // onResume.
        locationScene?.pause()
        arFragment?.arSceneView?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Make sure Google Play Services for AR is installed, up to date, and enabled
        if (arFragment?.arSceneView?.session == null) {
            try {
                // Without camera and location permission no session is built and the method
                // returns below without resuming anything.
                val session: Session? = if (PermissionHelper.hasCameraLocationPermission(mapMiningActivity)) {
                    // On INSTALL_REQUESTED the method returns at once; the install flow brings the
                    // activity back, and a later onResume repeats this check.
                    val installStatus = ArCoreApk.getInstance().requestInstall(mapMiningActivity, !cameraPermissionGranted)
                    when (installStatus) {
                        ArCoreApk.InstallStatus.INSTALL_REQUESTED -> {
                            Log.e("ArCoreApk","다운로드 요청")
                            cameraPermissionGranted = true
                            return
                        }
                        ArCoreApk.InstallStatus.INSTALLED -> {
                            Log.e("ArCoreApk","다운로드 완료")
                            // After a confirmed install, AR availability is checked
                            // asynchronously; session creation continues without waiting for that
                            // result.
                            checkArAvailability()
                        }
                        else -> {
                        }
                    }

                    // Create the session.
                    Session(mapMiningActivity).apply {
                        val config = Config(this)
                        // Sceneform's scene view works with the LATEST_CAMERA_IMAGE update mode,
                        // which hands back the newest camera frame instead of blocking.
                        config.updateMode = Config.UpdateMode.LATEST_CAMERA_IMAGE
                        configure(config)
                    }
                } else {
                    null
                }
                if (session == null) {
                    // Records the current permission state; returning here skips the resume calls
                    // below.
                    cameraPermissionGranted = PermissionHelper.hasCameraLocationPermission(mapMiningActivity)
                    return
                } else {
                    arFragment?.arSceneView?.setupSession(session)
                }
            } catch (e: UnavailableException) {
                // A device or install problem while creating the session shows an error toast and
                // leaves the scene unresumed.
                showToastMessage(getString(R.string.vr_create_error_message))
                return
            }
        }

        try {
            // Runs on every resume, whether the session was just created or already attached; a
            // camera that cannot be opened finishes the activity.
            arFragment?.arSceneView?.resume()
            locationScene?.resume()
        } catch (e: CameraNotAvailableException) {
            mapMiningActivity.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the observers and requests below so view-model callbacks can reach this
        // fragment.
        viewModel.navigator = this
        // The cast throws if the ux_fragment container holds anything other than an ArFragment.
        arFragment = childFragmentManager.findFragmentById(R.id.ux_fragment) as ArFragment

        // On an unsupported GL ES version the activity is already finishing, so no data is
        // requested and no observers are registered.
        if (!checkGlEsVersion(mapMiningActivity)) {
            return
        }

        // Observed with the activity as lifecycle owner, so delivery follows the activity rather
        // than the fragment's view.
        viewModel.getMiningDataLiveData().observe(mapMiningActivity){
            if(it.result != null && it.result?.list  != null && it.result?.list?.size != 0){
                // Caps the rendered count: a list of 12 items sets miningCount to 10, while 7
                // items set it to 7.
                if(it.result?.list?.size!! < maxMiningCount){
                    miningCount = it.result?.list?.size!!
                }else if(it.result?.list?.size!! >= maxMiningCount){
                    miningCount = maxMiningCount
                }
                loadRenderables(it.result!!)
            }else{
                // A null or empty list shows a popup whose OK button finishes the activity.
                showAppConfirmPopup(getString(R.string.mining_data_null_message), false, R.string.ok,{
                    mapMiningActivity.finish()
                    it.dismissAllowingStateLoss()
                })
            }
        }

        // A successful SODA mining result shows the success dialog; a failure shows its message
        // only when one is present.
        viewModel.getSodaMiningLiveData().observe(mapMiningActivity){
            if(it.isStatus){
                showSuccessDialog(false, {
                    it.dismissAllowingStateLoss()
                },it)
            }else if(it.message != null)
                showAppConfirmPopup(it.message!!, false, R.string.ok, {
                    it.dismissAllowingStateLoss()
                })
        }

        // Same handling as the SODA stream, for results of miningDapp.
        viewModel.getDappMiningLiveData().observe(mapMiningActivity){
            if(it.isStatus) {
                showSuccessDialog(false, {
                    it.dismissAllowingStateLoss()
                }, it)
            }else{
                if(it.message != null)
                    showAppConfirmPopup(it.message!!, false, R.string.ok, {
                        it.dismissAllowingStateLoss()
                    })
            }
        }

        // Starts the list request whose result arrives through the first observer above.
        viewModel.miningData()

        binding!!.backMainBtn.throttleClick().subscribe {
            mapMiningActivity.finish()
        }

        // The guide appears until its confirm button has once emitted true, which stores
        // isNeverSeeAgain in showGuideDialog.
        if(!ObjSharedPreferenceUtils.getPreferencesBoolean(mapMiningActivity,"isNeverSeeAgain")) showGuideDialog(false,{it.dismissAllowingStateLoss()},{})

    }

    override fun performDependencyInjection(buildComponent: FragmentComponent) {
        buildComponent.inject(this)
    }

    /**
     * Every click emitted by the dialog runs the callback with the dialog; it is shown on the
     * activity's fragment manager.
     */
    private fun showSuccessDialog(flag: Boolean = false, confirmCallback: ((MiningSuccessDF) -> Unit)? = null, response: MiningResponse) {
        val dialog = MiningSuccessDF.newInstance(flag, response)
        with(dialog){
            clickEventSubject.subscribe {
                confirmCallback?.invoke(dialog)
            }
        }
        dialog.show(mapMiningActivity.supportFragmentManager,"MiningSuccessDF")
    }

    /**
     * A true confirm event persists isNeverSeeAgain before calling confirmCallback; false calls it
     * without saving. The dialog goes on the child fragment manager.
     */
    private fun showGuideDialog(flag: Boolean = false, confirmCallback: ((GuideMiningDF) -> Unit)? = null, neverSeeCallback: ((GuideMiningDF) -> Unit)? = null, dismissCallback: ((Unit) -> Unit)? = null) {
        val dialog = GuideMiningDF.newInstance(flag, dismissCallback)
        with(dialog){
            clickEventSubject.subscribe {
                if(it){
                    ObjSharedPreferenceUtils.savePreferencesBoolean(mapMiningActivity,"isNeverSeeAgain",it)
                    confirmCallback?.invoke(dialog)}
                else confirmCallback?.invoke(dialog)
            }
            clickNeverSeeAgain.subscribe {
                neverSeeCallback?.invoke(dialog)
            }
        }
        dialog.show(childFragmentManager,"GuideMiningDF")
    }

    private fun loadRenderables(miningData: MiningListResponse.Result) {
        // Using a weak reference in this example helps to avoid memory leaks.
        val weakActivity = WeakReference(mapMiningActivity)

        // The observer only calls this with a non-empty list, and miningCount never exceeds the
        // list size, so the indexing below stays in range.
        if ((miningData.list?.size!! < 1))
            return

        // Each pass builds a renderable from the ar_box layout and records the list item at the
        // same index.
        repeat(miningCount) {
            pendingRenderables.add(
                    ViewRenderable.builder()
                            .setView(mapMiningActivity, R.layout.ar_box)
                            .build()
            )

            miningItems.add(miningData.list!![it])

            // A failed build still counts as done for the isDone check below, so one failure does
            // not block setup; it only shows a toast and adds no renderable.
            pendingRenderables[it]
                    .thenAccept { renderable ->
                        if (weakActivity.get() != null) {
                            lastRenderable = renderable
                            renderables.add(renderable)
                        }
                    }
                    .exceptionally { throwable ->
                        showToastMessage("Unable to load Tiger renderable")
                        null
                    }
        }

        arFragment?.arSceneView?.scene?.addOnUpdateListener {
            // This runs on every scene update, but LocationScene and its markers are built only
            // once, on the first update after every renderable has finished loading. Items whose
            // renderable failed to load get empty nodes.
            if (locationScene == null && pendingRenderables.all { it.isDone }) {
                // If our locationScene object hasn't been setup yet, this is a good time to do it
                // We know that here, the AR components have been initiated.

                locationScene = LocationScene(
                        mapMiningActivity, arFragment!!.arSceneView
                )

                locationScene?.setAnchorRefreshInterval(anchorRefreshInterval)
                locationScene?.setOffsetOverlapping(true)

                // Items already flagged isMiningStatus get no marker; coordinates are parsed from
                // strings and passed longitude first.
                repeat(miningCount){
                    if(!miningData.list!![it].isMiningStatus){
                        val longitude = miningItems[it].lng!!.toDouble()
                        val latitude = miningItems[it].lat!!.toDouble()
                        // createMiningNode returns a node for every position; it has a renderable
                        // only when one is stored at that index.
                        val node = createMiningNode(it)!!
                        val miningMarker = LocationMarker(
                                longitude,
                                latitude,
                                node)
                        locationScene?.mLocationMarkers?.add(miningMarker)
                    }
                }
            }

            // Frames are fed to LocationScene only while the camera is tracking; before a session
            // exists arFrame is null and the update ends here.
            val frame = arFragment?.arSceneView?.arFrame ?: return@addOnUpdateListener
            if (frame.camera.trackingState != TrackingState.TRACKING) {
                return@addOnUpdateListener
            }
            locationScene?.processFrame(frame)
        }
    }

    private fun checkArAvailability(){
        val availability = ArCoreApk.getInstance().checkAvailability(mapMiningActivity)
        // While the answer is transient the check reschedules itself on the main thread every 200
        // ms until it settles.
        if (availability.isTransient) {
            // Re-query at 5Hz while compatibility is checked in the background.
            Handler().postDelayed({

                checkArAvailability()

            }, 200)
            return
        }
        // A supported device only logs; an unsupported one shows an error toast and finishes the
        // activity.
        if (availability.isSupported) {

            Log.e("AR : ", "사용 가능")
            // indicate AR features are available here
        } else {
            showToastMessage(getString(R.string.vr_create_error_message))
            mapMiningActivity.finish()
        }
    }

    @Suppress("SameParameterValue")
    /**
     * Returns false and displays an error message if Sceneform can not run, true if Sceneform can run
     * on this device.
     *
     *
     * Sceneform requires OpenGL 3.0 capabilities.
     *
     *
     * Finishes the activity if Sceneform can not run
     */
    private fun checkGlEsVersion(activity: Activity): Boolean {
        // For example "2.0" parses to 2.0, below 3.0, so the activity is finished and false
        // returned; "3.2" passes. A non-numeric string would throw on parse.
        val openGlVersionString = (activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                .deviceConfigurationInfo
                .glEsVersion
        if (openGlVersionString.toDouble() < minGlEsVersion) {
            showToastMessage("Sceneform requires OpenGL ES 3.0 or later")
            activity.finish()
            return false
        }
        return true
    }

    @SuppressLint("NewApi", "ClickableViewAccessibility")
    private fun createMiningNode(position: Int): Node?{

        // Index checks below use the size of renderables, which is filled in load-completion
        // order, and the node carries no renderable if the index is past its end.
        val miningNode = Node()

        if(renderables.size - 1 >= position){
            miningNode.renderable = renderables[position]

            // Assumes the ar_box layout's root view is an ImageView; any other root makes this
            // cast throw.
            val imageView = renderables[position].view as ImageView

            val viewType = miningItems[position].viewType!!

            // The item's image URL is loaded first, then a second load with a resource chosen by
            // viewType is issued on the same view.
            App.instance.loadImageTest(Glide.with(this), imageView, miningItems[position].imageUrl)

            if(viewType == "coin"){
                App.instance.loadImageTest(Glide.with(this), imageView, R.drawable.ic_sop_coin)
            }else if(viewType == "movie"){
                App.instance.loadImageTest(Glide.with(this), imageView, R.raw.coin_floating)
            }else{
                App.instance.loadImageTest(Glide.with(this), imageView, R.raw.random_box)
            }
            imageView.setOnTouchListener { v, event ->

                if(viewType == "movie")
                    // A movie target switches to a spin animation resource as soon as it is
                    // touched, before the zoom-out finishes.
                    App.instance.loadImageTest(Glide.with(this), v as ImageView, R.raw.coin_spin_mining)

                // The 1500 ms zoom-out starts on every touch event; the confirm popup opens only
                // from its end callback, after the debounce check.
                Technique.ZOOM_OUT.composer
                        .onEnd {
                            // Ignore taps within two seconds of the previous one
                            if (SystemClock.elapsedRealtime() - lastClickTime < 2000)
                                return@onEnd
                            lastClickTime = SystemClock.elapsedRealtime()
                            val message = "SOP 마이닝을 위해서는\n광고 동영상 시청이 필요합니다.\n마이닝을 진행 하시겠습니까?"
                            showMiningConfirm(miningNode, viewType, position, message)
                        }
                        .duration(1500)
                        .playOn(v)

                // Returning false leaves the event unconsumed.
                return@setOnTouchListener false
            }
        }
        return miningNode
    }

    /**
     * When the blockchain check passes and the login type is dapp, the popup's two buttons pick
     * the SODA or the DAPP mining code; otherwise it offers OK or cancel with the SODA code only.
     * Every button first clears the node's renderable, so the target vanishes even on cancel. An
     * unrecognised viewType does nothing.
     */
    private fun showMiningConfirm(node: Node, viewType: String, position: Int, message: String){
        when{
            ObjCommonUtils.isBlockChainAvailable(mapMiningActivity) && viewModel.getLoginType() == "dapp" -> {
                when(viewType){
                    "script" -> showAppConfirmPopup(message,true, R.string.dapp_soda_wallet,{ dialog ->
                        node.renderable = null
                        val intent = Intent(mapMiningActivity, ADWebViewActivity::class.java)
                        intent.putExtra("url", miningItems[position].scriptUrl)
                        // ADWebViewActivity receives the item's script URL and the mining code
                        // chosen by the pressed button.
                        intent.putExtra("miningCode", Constant.SODA_MINING_CODE)
                        startActivity(intent)
                        dialog.dismissAllowingStateLoss()
                    }, R.string.dapp_samsung_blockchain, { dialog ->
                        node.renderable = null
                        val intent = Intent(mapMiningActivity, ADWebViewActivity::class.java)
                        intent.putExtra("url", miningItems[position].scriptUrl)
                        intent.putExtra("miningCode", Constant.DAPP_MINING_CODE)
                        startActivity(intent)
                        dialog.dismissAllowingStateLoss()
                    })
                    "movie" -> showAppConfirmPopup(message,true, R.string.dapp_soda_wallet,{ dialog ->
                        node.renderable = null
                        val intent = Intent(mapMiningActivity, VideoActivity::class.java)
                        // VideoActivity receives the whole list item plus the mining code under
                        // the key miningType.
                        intent.putExtra("baseMovie", miningItems[position])
                        intent.putExtra("miningType", Constant.SODA_MINING_CODE)
                        startActivity(intent)
                        dialog.dismissAllowingStateLoss()
                    }, R.string.dapp_samsung_blockchain, { dialog ->
                        node.renderable = null
                        val intent = Intent(mapMiningActivity, VideoActivity::class.java)
                        intent.putExtra("baseMovie", miningItems[position])
                        intent.putExtra("miningType", Constant.DAPP_MINING_CODE)
                        startActivity(intent)
                        dialog.dismissAllowingStateLoss()
                    })
                    "coin" -> showAppConfirmPopup(message,true, R.string.dapp_soda_wallet,{ dialog ->
                        node.renderable = null
                        // Coin targets claim directly through the view model; the result arrives
                        // through the SODA or DAPP observer set up in onViewCreated.
                        viewModel.mining(miningItems[position])
                        dialog.dismissAllowingStateLoss()
                    }, R.string.dapp_samsung_blockchain, { dialog ->
                        node.renderable = null
                        viewModel.miningDapp(miningItems[position])
                        dialog.dismissAllowingStateLoss()
                    })
                }
            }
            else -> {
                when(viewType){
                    "script" -> showAppConfirmPopup(message,true, R.string.ok,{ dialog ->
                        node.renderable = null
                        val intent = Intent(mapMiningActivity, ADWebViewActivity::class.java)
                        intent.putExtra("url", miningItems[position].scriptUrl)
                        intent.putExtra("miningCode", Constant.SODA_MINING_CODE)
                        startActivity(intent)
                        dialog.dismissAllowingStateLoss()
                    }, R.string.cancel, { dialog ->
                        node.renderable = null
                        dialog.dismissAllowingStateLoss()
                    })
                    "movie" -> showAppConfirmPopup(message,true, R.string.ok,{ dialog ->
                        node.renderable = null
                        val intent = Intent(mapMiningActivity, VideoActivity::class.java)
                        intent.putExtra("baseMovie", miningItems[position])
                        intent.putExtra("miningType", Constant.SODA_MINING_CODE)
                        startActivity(intent)
                        dialog.dismissAllowingStateLoss()
                    }, R.string.cancel, { dialog ->
                        node.renderable = null
                        dialog.dismissAllowingStateLoss()
                    })
                    "coin" -> {
                        // Outside the dapp case a coin target is claimed at once, with no confirm
                        // popup shown.
                        node.renderable = null
                        viewModel.mining(miningItems[position])
                    }
                }

            }
        }
    }

}
