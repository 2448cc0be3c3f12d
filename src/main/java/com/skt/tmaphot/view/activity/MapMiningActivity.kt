/*
 * Hosts a map tab and a mining tab that share one frame, picking the starting tab from the
 * "openType" extra that getIntent writes. Every switch follows the same steps: the chosen label
 * turns white on a light background, the other turns gray on a transparent one, and the frame's
 * fragment is replaced with a new instance. The mining tab needs the camera and location
 * permission each time it is opened. At launch the map tab needs it as well. When the permission
 * is missing at launch, a confirm popup appears and both of its buttons close the activity. When
 * it is missing on a later mining tap, the popup only dismisses.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityMapMiningBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.MapMiningNavigator
import com.skt.tmaphot.util.location.PermissionHelper
import com.skt.tmaphot.util.rx.throttleLongClick
import com.skt.tmaphot.view.dialog.AppConfirmDF
import com.skt.tmaphot.view.fragment.MainMapFragment
import com.skt.tmaphot.view.fragment.MiningFragment
import com.skt.tmaphot.viewmodel.MapMiningViewModel

class MapMiningActivity : BaseMvvmActivity<ActivityMapMiningBinding, MapMiningViewModel>(), MapMiningNavigator {

    lateinit var progressBarLayout: RelativeLayout

    override fun getLayoutRes(): Int {
        return R.layout.activity_map_mining
    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressBarLayout = binding.progressBarLayout
        // A missing extra gives 0, so the map tab is the default. A null intent gives null, which
        // matches no branch.
        var openType = intent?.getIntExtra("openType", 0)
        // Only 0 and 1 are handled. Any other value shows no fragment until a tab is tapped.
        when(openType) {
            0 -> {
                    // At launch even the map tab is shown only when the camera and location
                    // permission is already granted.
                    if(PermissionHelper.hasCameraLocationPermission(this)){
                        binding.mapTv.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
                        binding.miningTv.setTextColor(ContextCompat.getColor(this, R.color.gray3))

                        binding.mapTv.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_more_light_btn))
                        binding.miningTv.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_transparent))

                        // replace() removes whatever fragment is in the frame, so only one tab's
                        // fragment is ever attached there.
                        supportFragmentManager.beginTransaction().replace(R.id.map_mining_frame_layout, MainMapFragment.newInstance("Map", "1")).commit()
                    }else {
                        // OK asks for the permission and Cancel does not, but both then dismiss
                        // the popup and call finish(). The activity never stays open at launch
                        // without the permission.
                        showAppConfirmPopup(getString(R.string.ar_location_update_gps_allow_message), true, R.string.ok, { dialog ->
                            PermissionHelper.requestCameraLocationPermission(this@MapMiningActivity)
                            dialog.dismissAllowingStateLoss()
                            finish()
                        }, R.string.cancel, { dialog ->
                            dialog.dismissAllowingStateLoss()
                            finish()
                        })
                    }
            }
            1 -> {
                if(PermissionHelper.hasCameraLocationPermission(this)){
                    binding.miningTv.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
                    binding.mapTv.setTextColor(ContextCompat.getColor(this, R.color.gray3))

                    binding.miningTv.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_more_light_btn))
                    binding.mapTv.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_transparent))

                    // This mirrors the map branch with the label styles swapped. It shows
                    // MiningFragment, built with "Mining" and "2" instead of "Map" and "1".
                    supportFragmentManager.beginTransaction().replace(R.id.map_mining_frame_layout, com.skt.tmaphot.view.fragment.MiningFragment.newInstance("Mining", "2")).commit()
                }else {
                    showAppConfirmPopup(getString(R.string.ar_location_update_gps_allow_message), true, R.string.ok, { dialog ->
                        PermissionHelper.requestCameraLocationPermission(this@MapMiningActivity)
                        dialog.dismissAllowingStateLoss()
                        finish()
                    }, R.string.cancel, { dialog ->
                        dialog.dismissAllowingStateLoss()
                        finish()
                    })
                }
            }
        }

        // Unlike the mining handler, this one applies no permission check. Each event builds a new
        // MainMapFragment, even when the map is already showing.
        binding.mapTv.throttleLongClick().subscribe() {
            binding.mapTv.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            binding.miningTv.setTextColor(ContextCompat.getColor(this, R.color.gray3))

            binding.mapTv.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_more_light_btn))
            binding.miningTv.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_transparent))

            supportFragmentManager.beginTransaction().replace(R.id.map_mining_frame_layout, MainMapFragment.newInstance("Map", "1")).commit()
        }

        // The permission is checked again on every tap, because it can change while the activity
        // is open.
        binding.miningTv.throttleLongClick().subscribe() {
            if(PermissionHelper.hasCameraLocationPermission(this)){
                binding.miningTv.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
                binding.mapTv.setTextColor(ContextCompat.getColor(this, R.color.gray3))

                binding.miningTv.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_more_light_btn))
                binding.mapTv.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_transparent))

                supportFragmentManager.beginTransaction().replace(R.id.map_mining_frame_layout, MiningFragment.newInstance("Mining", "2")).commit()
            }else {
                // On this path, OK requests the permission and Cancel only dismisses. The activity
                // stays on its current tab, unlike the launch popup.
                showAppConfirmPopup(getString(R.string.ar_location_update_gps_allow_message), true, R.string.ok, { dialog ->
                    PermissionHelper.requestCameraLocationPermission(this@MapMiningActivity)
                    dialog.dismissAllowingStateLoss()
                }, R.string.cancel, DismissAppConfirmAction)
            }
        }
    }

    /**
     * A single function object passed as the Cancel action. It closes the dialog and leaves the
     * activity open.
     */
    object DismissAppConfirmAction : (AppConfirmDF) -> Unit {
        override fun invoke(dialog: AppConfirmDF) {
            dialog.dismissAllowingStateLoss()

        }
    }

    companion object {
        /**
         * openType 0 opens the map tab and 1 opens the mining tab. onCreate reads the value back
         * under the same "openType" key.
         */
        fun getIntent(context: Context, openType: Int): Intent {
            var intent: Intent = Intent(context, MapMiningActivity::class.java)
            intent.putExtra("openType", openType)
            return intent
        }
    }
}
