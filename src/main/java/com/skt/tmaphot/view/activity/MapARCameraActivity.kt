/*
 * Shows reward items as boxes placed at their longitude and latitude in an ARCore scene, and turns
 * taps on them into reward requests. After the OpenGL ES check, init observes the view model's
 * mining list and asks for it. That list, capped at maxMiningCount entries, feeds
 * placeMiningNodes, which builds one ViewRenderable per item and, on the first scene update, a
 * LocationScene holding one LocationMarker per item. miningItems keeps the response order, and
 * createMiningNode and showMiningDialog look items up by that index. onResume creates and
 * configures the ARCore session, requesting ARCore installation when needed, and the view model
 * reports reward results back through showDappDialog and showSodaDialog.
 */
package com.skt.tmaphot.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.widget.ImageView
import android.widget.Toast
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
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.common.Constant
import com.skt.tmaphot.databinding.ActivityMapArBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.MapARCameraNavigator
import com.skt.tmaphot.repository.model.mining.MiningListResponse
import com.skt.tmaphot.repository.model.mining.MiningResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.location.LocationMarker
import com.skt.tmaphot.util.location.LocationScene
import com.skt.tmaphot.util.location.PermissionHelper
import com.skt.tmaphot.viewmodel.MapARCameraViewModel
import java.lang.ref.WeakReference
import java.util.concurrent.CompletableFuture

class MapARCameraActivity :
    BaseMvvmActivity<ActivityMapArBinding, MapARCameraViewModel>(),
    MapARCameraNavigator {

    /**
     * Assigned in init only after the OpenGL ES check passes, so it stays unassigned when init
     * returns early.
     */
    private lateinit var arFragment: ArFragment
    /**
     * Set to each renderable that finishes loading; no other code in this class reads it.
     */
    private var lastRenderable: Renderable? = null
    /**
     * Created inside the first scene update after placeMiningNodes runs and null until then, which
     * is why onPause reaches it through ?.
     */
    private var locationScene: LocationScene? = null
    /**
     * Passed negated as the user-requested flag of requestInstall, so the first call may prompt
     * the user and a retry after INSTALL_REQUESTED does not.
     */
    private var installRequested = false
    /**
     * Number of list entries actually turned into nodes: the response size capped at
     * maxMiningCount.
     */
    private var miningCount = 0
    private val TAG = "MapARCamera2Activity"
    /**
     * Compared with the device's glEsVersion string parsed as a Double, e.g. "3.1" passes and
     * "2.0" fails.
     */
    private val MIN_OPENGL_VERSION = 3.0
    /**
     * 20 * 1000 = 20000, handed unchanged to LocationScene.setAnchorRefreshInterval.
     */
    private val anchorRefreshInterval = 20 * 1000

    private var maxMiningCount = 10

    /**
     * One future per shown item, appended in index order; each completion appends its renderable
     * to viewRenderables.
     */
    private var renderableFutures: MutableList<CompletableFuture<ViewRenderable>> = ArrayList()
    /**
     * The first miningCount response items in response order, so index i here matches index i in
     * the marker loop and in the dialogs.
     */
    private val miningItems: MutableList<MiningListResponse.Result.ListItem> = ArrayList()
    /**
     * Grows from 0 toward miningCount as futures complete, so createMiningNode checks the size
     * before reading an index.
     */
    private val viewRenderables: MutableList<ViewRenderable> = ArrayList()

    // 중복 클릭 방어
    private var lastRewardClickTime = 0L

    override fun getBindingVariable(): Int
        = BR.viewModel

    override fun getLayoutRes(): Int
        = R.layout.activity_map_ar

    companion object {
        /**
         * Plain explicit intent with no extras.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, MapARCameraActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check is needed because init returns without assigning arFragment when
        // OpenGL ES is too old.
        if (::arFragment.isInitialized && arFragment.arSceneView != null) {
            arFragment.arSceneView.destroy()
        }
    }

    override fun onPause() {
        super.onPause()
        // Location updates pause before the AR view; locationScene is still null if no scene
        // update has run yet.
        locationScene?.pause()
        arFragment.arSceneView.pause()
    }

    override fun onResume() {
        super.onResume()
        // A session is built only once; later resumes skip straight to resume().
        if (arFragment.arSceneView.session == null) {
            try {
                var session: Session? = null
                // Without camera and location permission no session is built and session stays
                // null.
                if (PermissionHelper.hasCameraLocationPermission(this)) {
                    // INSTALL_REQUESTED means the ARCore installer has taken over; returning lets
                    // the next onResume retry with installRequested true, so the user is not
                    // prompted again.
                    when (ArCoreApk.getInstance().requestInstall(this, !installRequested)) {
                        ArCoreApk.InstallStatus.INSTALL_REQUESTED -> {
                            Log.e("ArCoreApk", "다운로드 요청")
                            installRequested = true
                            return
                        }
                        ArCoreApk.InstallStatus.INSTALLED -> {
                            Log.e("ArCoreApk", "다운로드 완료")
                            // Any other status falls through and a Session is still attempted; an
                            // unusable ARCore shows up as the UnavailableException caught below.
                            checkArAvailability()
                        }
                        else -> {
                        }
                    }
                    session = Session(this)
                    val config = Config(session)
                    // With this mode update() returns the most recent camera image without
                    // blocking, which is the mode Sceneform's scene view works with.
                    config.updateMode = Config.UpdateMode.LATEST_CAMERA_IMAGE
                    session.configure(config)
                }
                if (session == null) {
                    // Reached only when permission is missing, so this stores false and the next
                    // onResume passes true to requestInstall again.
                    installRequested = PermissionHelper.hasCameraLocationPermission(this)
                    return
                } else {
                    arFragment.arSceneView.setupSession(session)
                }
            } catch (ex: UnavailableException) {
                // Any UnavailableException from the install request, the availability check or
                // Session construction shows a toast and ends the activity.
                Toast.makeText(this, getString(R.string.vr_create_error_message), Toast.LENGTH_SHORT)
                    .show()
                finish()
                return
            }
        }
        try {
            // Runs on every resume, including the first one right after setupSession; if the
            // camera is unavailable the activity finishes.
            arFragment.arSceneView.resume()
        } catch (ex: CameraNotAvailableException) {
            finish()
            return
        }
    }

    private fun checkArAvailability() {
        // While the result is transient it re-polls every 200 ms through a Handler on the calling
        // thread's looper; a supported result is only logged.
        val availability = ArCoreApk.getInstance().checkAvailability(this)
        if (availability.isTransient) {
            val mainHandler = Handler()
            mainHandler.postDelayed({ checkArAvailability() }, 200)
            return
        }
        if (availability.isSupported) {
            Log.e("AR : ", "사용 가능")

        } else {
            Toast.makeText(this, getString(R.string.vr_create_error_message), Toast.LENGTH_SHORT)
                .show()
            // An unsupported device gets a toast and the activity closes.
            finish()
        }
    }

    private fun checkGlEsVersion(activity: Activity): Boolean {
        val openGlVersionString =
            (activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).deviceConfigurationInfo
                .glEsVersion
        // A version of "3.2" gives 3.2 ≥ 3.0 and returns true; anything below 3.0 shows a toast,
        // finishes the activity and returns false.
        if ((openGlVersionString.toDouble() < MIN_OPENGL_VERSION)) {
            Log.e(TAG, "Sceneform requires OpenGL ES 3.0 later")
            Toast.makeText(activity, "Sceneform requires OpenGL ES 3.0 or later", Toast.LENGTH_LONG)
                .show()
            activity.finish()
            return false
        }
        return true
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    private fun init() {
        // Set first so that view-model callbacks such as showDappDialog reach this activity.
        viewModel.setNavigator(this)

        if (!checkGlEsVersion(this)) {
            return
        }
        // ux_fragment in activity_map_ar must be an ArFragment, or this cast throws.
        arFragment = supportFragmentManager.findFragmentById(R.id.ux_fragment) as ArFragment

        // Every emission that has items calls placeMiningNodes with that response.
        viewModel.getMiningDataLiveData().observe(this, { response ->

            if (response.result?.list.isNullOrEmpty() ||
                (response.result?.list?.size == 0)
            ) {

                // A missing or empty list shows a non-cancelable popup whose OK closes the
                // activity.
                showAppConfirmPopup(
                    getString(R.string.mining_data_null_message),
                    positiveStrRes = R.string.ok,
                    cancelable = false,
                    positiveAction = { df ->
                        finish()
                        df.dismissAllowingStateLoss()
                    })
                return@observe
            }

            val miningResultCount = response.result?.list?.size

            // Caps the count: 4 items give miningCount 4, and 15 items give 10.
            if (miningResultCount!! < maxMiningCount) {
                miningCount = miningResultCount
            } else if (miningResultCount >= maxMiningCount) {
                miningCount = maxMiningCount
            }

            // result is non-null here because a null list already returned through the empty check
            // above.
            placeMiningNodes(response.result!!)
        })

        // Starts the fetch whose response arrives through the observer above.
        viewModel.miningData()
    }

    override fun showDappDialog(response: MiningResponse) {
        super.showDappDialog(response)
        // isStatus picks the popup: success shows amount, currency code and a text, while failure
        // shows the server message.
        if (response.isStatus) {
            showMiningSuccessPopup(response)
        } else {
            showMiningFailurePopup(response)
        }
    }

    /**
     * Same branching as showDappDialog, for the other reward path.
     */
    override fun showSodaDialog(response: MiningResponse) {
        super.showSodaDialog(response)
        if (response.isStatus) {
            showMiningSuccessPopup(response)
        } else {
            showMiningFailurePopup(response)
        }
    }

    private fun showMiningSuccessPopup(response: MiningResponse) {
        // A null amount or currencyCode is printed as "null" by the string template.
        showAppConfirmPopup(
            message = "${response.result?.amount} ${response.result?.currencyCode} ${
                getString(
                    R.string.accumulate_success_text
                )
            }",
            cancelable = false,
            positiveStrRes = R.string.ok,
            positiveAction = { df ->
                df.dismissAllowingStateLoss()
            })
    }

    private fun showMiningFailurePopup(response: MiningResponse) {
        // Requires a non-null response.message, because !! throws otherwise.
        showAppConfirmPopup(
            message = response.message!!,
            cancelable = false,
            positiveStrRes = R.string.ok,
            positiveAction = { df ->
                df.dismissAllowingStateLoss()
            })
    }

    //mining node view를 추가
    @SuppressLint("NewApi", "ClickableViewAccessibility")
    private fun createMiningNode(index: Int): Node {
        // The early return gives a Node with no renderable and no tap handler, so it draws
        // nothing.
        val node = Node()
        // Same as index < viewRenderables.size; renderables still loading leave the list shorter.
        if ((viewRenderables.size - 1) >= index) {
            node.renderable = viewRenderables.get(index)
        } else {
            return node
        }

        // 이미지 view, 컨텐츠 타입에 따라 이미지 변경 해야 함.
        val imageView = viewRenderables[index].view as ImageView

        //이미지 데이터 변경

        val viewType = miningItems.get(index).viewType!!
        // The URL load is issued first and then a type-specific resource load follows on the same
        // ImageView: one for coin, one for movie, and one for any other type.
        App.instance.loadImageTest(Glide.with(this), imageView, miningItems[index].imageUrl)
        if (viewType == "coin") {
            App.instance.loadImageTest(Glide.with(this), imageView, R.drawable.sot)
        } else if (viewType == "movie") {
            App.instance.loadImageTest(Glide.with(this), imageView, R.raw.video_box)
        } else {
            App.instance.loadImageTest(Glide.with(this), imageView, R.raw.random_box)
        }

        // 아이템 클릭 이벤트
        imageView.setOnTouchListener { view, _ ->
            Technique.ZOOM_OUT_DOWN.composer
                .onEnd {
                    // Runs inside onEnd, so the zoom-out animation finishes before any dialog
                    // opens.
                    val rewordMsg = getString(R.string.reword_request_video)

                    // Taps within 2000 ms of the last accepted one are dropped. One accepted at
                    // 10000 blocks one at 11500, and one at 12100 is accepted; dropped taps do not
                    // move the timestamp.
                    if (SystemClock.elapsedRealtime() - lastRewardClickTime < 2000)
                        return@onEnd
                    lastRewardClickTime = SystemClock.elapsedRealtime()
                    showMiningDialog(node, viewType, index, rewordMsg)

                }.playOn(view)
            // Returning false leaves the touch event unconsumed.
            false
        }
        return node
    }

    private fun showMiningDialog(
        node: Node,
        viewType: String,
        index: Int,
        rewordMsg: String
    ) {
        // This single-wallet flow runs when blockchain support is missing or the login type is not
        // "dapp", and every action uses SODA_MINING_CODE. Otherwise the popup buttons choose DAPP
        // (positive) or SODA (negative).
        if (!ObjCommonUtils.isBlockChainAvailable(this) || viewModel.getLoginType() != "dapp") {
            // A viewType other than script, coin or movie matches no branch, so the tap does
            // nothing.
            when (viewType) {
                "script" -> {
                    showAppConfirmPopup(
                        message = rewordMsg,
                        positiveStrRes = R.string.ok,
                        negativeStrRes = R.string.cancel,
                        cancelable = true,
                        negativeAction = { df ->
                            node.renderable = null
                            df.dismissAllowingStateLoss()
                        },
                        positiveAction = { df ->
                            val webUrl = miningItems[index].scriptUrl
                            webUrl?.let {
                                // Clearing the renderable hides this box once its reward is
                                // chosen; a null scriptUrl does nothing and leaves the dialog
                                // open.
                                node.renderable = null
                                startActivity(ADWebViewActivity.getIntent(this, webUrl, Constant.SODA_MINING_CODE))
                                activityChangedAnim()
                                df.dismissAllowingStateLoss()
                            }
                        })
                }

                "coin" -> {
                    // In this mode coin rewards skip the popup and mine right away.
                    node.renderable = null
                    viewModel.mining(miningItems[index], Constant.SODA_MINING_CODE)
                }
                "movie" -> {
                    // Movie rewards pass the item and the mining code to VideoActivity as the
                    // extras "baseMovie" and "miningType".
                    showAppConfirmPopup(
                        message = rewordMsg,
                        positiveStrRes = R.string.ok,
                        negativeStrRes = R.string.cancel,
                        cancelable = true,
                        negativeAction = { df ->
                            node.renderable = null
                            df.dismissAllowingStateLoss()
                        },
                        positiveAction = { df ->
                            node.renderable = null
                            val intent = Intent(this, VideoActivity::class.java)
                            intent.putExtra("baseMovie", miningItems[index])
                            intent.putExtra("miningType", Constant.SODA_MINING_CODE)
                            startActivity(intent)
                            df.dismissAllowingStateLoss()
                        })
                }
            }
        } else {
            // Same viewType cases, but each popup offers both wallets.
            when (viewType) {
                "script" -> {
                    showAppConfirmPopup(
                        message = rewordMsg,
                        positiveStrRes = R.string.dapp_samsung_blockchain,
                        negativeStrRes = R.string.dapp_soda_wallet,
                        cancelable = true,
                        negativeAction = { df ->
                            val webUrl = miningItems[index].scriptUrl
                            webUrl?.let {
                                node.renderable = null
                                startActivity(
                                    ADWebViewActivity.getIntent(
                                        this,
                                        webUrl,
                                        Constant.SODA_MINING_CODE
                                    )
                                )
                                activityChangedAnim()
                                df.dismissAllowingStateLoss()
                            }
                        },
                        positiveAction = { df ->
                            val webUrl = miningItems[index].scriptUrl
                            webUrl?.let {
                                // The positive button takes the DAPP path; the negative handler
                                // above is the same except that it uses SODA_MINING_CODE.
                                node.renderable = null
                                startActivity(
                                    ADWebViewActivity.getIntent(
                                        this,
                                        webUrl,
                                        Constant.DAPP_MINING_CODE
                                    )
                                )
                                activityChangedAnim()
                                df.dismissAllowingStateLoss()
                            }
                        })
                }

                "coin" -> {
                    // Unlike the single-wallet branch, coin asks first and then mines with the
                    // code of the button pressed.
                    showAppConfirmPopup(
                        message = rewordMsg,
                        positiveStrRes = R.string.dapp_samsung_blockchain,
                        negativeStrRes = R.string.dapp_soda_wallet,
                        cancelable = true,
                        negativeAction = { df ->
                            node.renderable = null
                            viewModel.mining(miningItems[index], Constant.SODA_MINING_CODE)
                            df.dismissAllowingStateLoss()
                        },
                        positiveAction = { df ->
                            node.renderable = null
                            viewModel.mining(
                                miningItems[index],
                                Constant.DAPP_MINING_CODE
                            )
                            df.dismissAllowingStateLoss()
                        })
                }
                "movie" -> {
                    showAppConfirmPopup(
                        message = rewordMsg,
                        positiveStrRes = R.string.dapp_samsung_blockchain,
                        negativeStrRes = R.string.dapp_soda_wallet,
                        cancelable = true,
                        negativeAction = { df ->
                            node.renderable = null
                            val intent = Intent(this, VideoActivity::class.java)
                            intent.putExtra("baseMovie", miningItems[index])
                            intent.putExtra("miningType", Constant.SODA_MINING_CODE)
                            startActivity(intent)
                            df.dismissAllowingStateLoss()
                        },
                        positiveAction = { df ->
                            node.renderable = null
                            val intent = Intent(this, VideoActivity::class.java)
                            intent.putExtra("baseMovie", miningItems[index])
                            intent.putExtra("miningType", Constant.DAPP_MINING_CODE)
                            startActivity(intent)
                            df.dismissAllowingStateLoss()
                        })
                }
            }
        }
    }

    /**
     * 마이닝 지급할 HOT 리스트 호출 완료
     * AR Node 생성 및 세팅
     */
    private fun placeMiningNodes(result: MiningListResponse.Result) {

        // The error handler and the scene listener capture activity directly, while the success
        // callback goes through weakActivity.
        val activity = this@MapARCameraActivity
        val weakActivity = WeakReference(this)

        // Uses !!, so a null list throws here; the observer has already rejected empty lists.
        if (result.list?.size!! < 1) {
            return
        }

        // Covers only the first miningCount entries, building each renderable from the ar_box
        // layout.
        for (i in 0 until miningCount) {
            renderableFutures.add(
                ViewRenderable.builder()
                    .setView(this, R.layout.ar_box)
                    .build()
            )
            miningItems.add(result.list!![i])

            // thenAccept runs when building finishes and appends the renderable only while the
            // activity is still reachable.
            renderableFutures[i]
                .thenAccept { viewRenderable ->
                    weakActivity.get()?.let {
                        it.lastRenderable = viewRenderable
                        viewRenderables.add(viewRenderable)
                    }
                }
                .exceptionally {
                    // On failure a centered long toast is shown and the future resolves to null,
                    // so nothing is added to viewRenderables.
                    val toast = Toast.makeText(
                        activity, "Unable to load Tiger renderable", Toast.LENGTH_LONG
                    )
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                    null
                }
        }

        // The listener runs on every scene update: setup happens once, and after that each tracked
        // frame goes to the LocationScene.
        arFragment.arSceneView.scene.addOnUpdateListener { frameTime ->

            if (locationScene == null) {

                val arSceneView = arFragment.arSceneView
                // Built on the first update, after the scene view exists; later updates skip this
                // block because locationScene is set.
                locationScene = LocationScene(activity, arSceneView)
                locationScene!!.setAnchorRefreshInterval(anchorRefreshInterval)
                locationScene!!.setOffsetOverlapping(true)

                for (i in 0 until miningCount) {

                    // Items with isMiningStatus true get no marker but keep their slot in
                    // miningItems, so the indices stay aligned.
                    if (result.list!![i].isMiningStatus) {
                        continue
                    }

                    // Longitude is passed before latitude; both strings must be non-null and
                    // numeric, or the conversion throws.
                    val locationMarker = LocationMarker(
                        miningItems[i].lng!!.toDouble(),
                        miningItems[i].lat!!.toDouble(),
                        createMiningNode(i)
                    )
                    // createMiningNode runs here once per item, at this first update, and the
                    // marker goes straight into the scene's list.
                    locationScene!!.mLocationMarkers.add(locationMarker)
                }
            }

            // An update with no AR frame yet is skipped.
            val frame = arFragment.arSceneView.arFrame ?: return@addOnUpdateListener

            // Frames whose camera is not TRACKING are never passed to processFrame.
            if (frame.camera.trackingState != TrackingState.TRACKING) {
                return@addOnUpdateListener
            }

            locationScene?.processFrame(frame)
        }
    }
}
