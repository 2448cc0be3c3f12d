/*
 * Obtains the device location through the fused location provider and records the outcome in the
 * shared GPSData singleton, then announces it with a broadcast. Control starts in init or reStart
 * with a fine-location permission check, which either asks for the permission or calls
 * startLocationUpdates. That method registers a high-accuracy callback and asks the settings
 * client to verify the device location settings. Location fixes, denials and settings results all
 * end in locationResultCallback, which writes a status code and sends broadcastIntent. The host
 * must forward onRequestPermissionsResult and onActivityResult here, and call onStop or onDestroy
 * to unregister updates.
 */
package com.skt.tmaphot.util.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import com.skt.tmaphot.App
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseActivity
import com.skt.tmaphot.base.BaseFragment
import com.skt.tmaphot.common.Constant

/**
 * The context is cast to Activity when requesting permission and resolving settings, so those
 * paths need an Activity host.
 */
class GPSManager(private val context: Context) {
    //GPS
    private var broadcastIntent: Intent? = null
    var myLocationUpdateListener: MyLocationUpdateListener? = null
    private val providersChangedAction = "android.location.PROVIDERS_CHANGED"
    private val retryLimit = 10

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult, so both uses
     * must keep the same value.
     */
    private val permissionRequestCode = 15
    private var handler: Handler? = null

    // Intervals and fastest interval in milliseconds
    private val intervalMillis = 11000
    /**
     * Updates are requested about every 11 s and accepted no more often than every 10 s.
     */
    private val fastestIntervalMillis = 10000
    /**
     * Null means no update registration is active; onStop resets it so the next start builds a new
     * client.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Assigned only in startLocationUpdates before the client is set, so any removal guarded by a
     * non-null client always finds it initialized.
     */
    private lateinit var locationCallback: LocationCallback
    private lateinit var locationRequest: LocationRequest
    /**
     * Below API 23 the permission is granted at install time, so updates start directly.
     */
    fun checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestLocationPermission()
        } else {
            startLocationUpdates()
        }
    }

    fun init() {
        checkLocationPermission()
    }

    /**
     * Stores status in GPSData and broadcasts it. For example, 901 sets statusCode 901, isStatus
     * false and the base location. 1000 sets isStatus true but becomes 903 with the base location
     * if the address code is non-empty and not "KR". 905 marks failure yet keeps the current
     * coordinates. 1002 only re-runs init. Once a response was sent and isStatus is true, calls
     * only send the update broadcast.
     */
    fun locationResultCallback(status: Int) {
        if (responseSent && GPSData.getInstance()!!.isStatus) {
            context.sendBroadcast(Intent("com.skt.tmaphot.soda.map.update.ar"))
            return
        } else if (status == LOCATION_SUCCESS_PERMISSION) {
            init()
            return
        } else {
            GPSData.getInstance()!!.statusCode = status
            GPSData.getInstance()!!.isStatus = true
            if (GPSData.getInstance()!!.statusCode != LOCATION_SUCCESSS) {
                GPSData.getInstance()!!.isStatus = false
                if (GPSData.getInstance()!!.statusCode != LOCATION_CUSTOM
                ) {
                    GPSData.getInstance()!!.setBaseLocation()
                }
            }
        }
        // An empty address code skips the region check and leaves the status as set above.
        var locationCode = GPSData.getInstance()!!.getAddressCode(context)
        if (!TextUtils.isEmpty(locationCode)) {
            if (!TextUtils.equals(locationCode, "KR")) {
                GPSData.getInstance()!!.isStatus = false
                GPSData.getInstance()!!.statusCode = LOCATION_FAIL_REGION
                GPSData.getInstance()!!.setBaseLocation()
            }
        }
        // Sends whichever action notifyPermissionGranted, notifyPermissionDenied or reStart stored
        // last.
        context.sendBroadcast(broadcastIntent)
        responseSent = true
    }

    /**
     * Set true after the first full report and never reset in this class, so later successful
     * fixes take the early update-broadcast branch.
     */
    private var responseSent: Boolean = false
        get() {
            return field
        }

    private fun onLocationSettingsSuccess(locationSettingsResponse: LocationSettingsResponse) {
        // Location settings are satisfied.
    }

    /**
     * The context must be an Activity for the cast to work; REQUEST_CHECK_GPS_SETTINGS must match
     * the one handled in onActivityResult.
     */
    private fun onLocationSettingsFailure(gpsManager: GPSManager, exception: Exception) {
        // Only resolvable failures open the settings dialog; its result returns through
        // onActivityResult with REQUEST_CHECK_GPS_SETTINGS.
        if (exception is ResolvableApiException) {
            // Location settings are not satisfied, but this can be fixed
            // by showing the user a dialog.
            try {
                // Show the dialog by calling startResolutionForResult(),
                // and check the result in onActivityResult().
                exception.startResolutionForResult(gpsManager.context as Activity, Constant.REQUEST_CHECK_GPS_SETTINGS)
            } catch (sendEx: IntentSender.SendIntentException) {
            }
        }
    }

    private fun onLocationSettingsComplete(task: Task<LocationSettingsResponse>) {
        try {
            val response: LocationSettingsResponse =
                task.getResult(ApiException::class.java) as LocationSettingsResponse
        } catch (exception: ApiException) {
            val statusCode: Int = exception.getStatusCode()
        }
    }

    /**
     * Offers the user the app settings screen; cancelling reports LOCATION_FAIL_PERMISSION so
     * listeners still get a broadcast.
     */
    fun showPermissionDeniedPopup() {
        if (context is BaseActivity) {
            context.showAppConfirmPopup(
                context.getString(R.string.request_permission_gps),
                false, R.string.ok,
                { dialog ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The package URI opens this app's own details page, where the permission can
                    // be switched on.
                    intent.data = Uri.parse("package:" + context.getPackageName())
                    App.instance.activityStart(intent, null)
                    dialog.dismissAllowingStateLoss()
                },
                R.string.cancel,
                { dialog ->
                    locationResultCallback(LOCATION_FAIL_PERMISSION)
                    dialog.dismissAllowingStateLoss()
                }
            )

        } else if ((context as Any) is BaseFragment) {
            (context as BaseFragment).showAppConfirmPopup(
                context.getString(R.string.request_permission_gps),
                false, R.string.ok,
                { dialog ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.parse("package:" + context.getPackageName())
                    App.instance.activityStart(intent, null)
                    dialog.dismissAllowingStateLoss()
                },
                R.string.cancel,
                { dialog ->
                    locationResultCallback(LOCATION_FAIL_PERMISSION)
                    dialog.dismissAllowingStateLoss()
                }
            )
        }

    }

    /**
     * Teardown is the same as stopping: updates are unregistered and the handler cleared.
     */
    fun onDestroy() {
        onStop()
    }

    /**
     * Uses the LOCATION_SUCCESS_PERMISSION path, which re-runs init instead of broadcasting,
     * unless a successful report was already sent.
     */
    fun notifyPermissionGranted() {
        broadcastIntent = Intent("com.skt.tmaphot.soda.map.start")
        locationResultCallback(LOCATION_SUCCESS_PERMISSION)
    }

    fun hasLocationPermission(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /**
     * Only one permission is requested, so only the first grant result is checked. If a rationale
     * may still be shown, the denial is reported with a toast. Otherwise the popup points to
     * settings.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == permissionRequestCode) {
            if (grantResults.size > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                // Permission has been granted. Start location updates.
                startLocationUpdates()
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                    context as Activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                // Permission denied, display a message
                locationResultCallback(LOCATION_FAIL_PERMISSION)
                Toast.makeText(context, "GSP permission Failed", Toast.LENGTH_SHORT).show()
            } else {
                showPermissionDeniedPopup()
            }
        }
    }

    /**
     * Stores the start action, then reports the permission failure through the normal status path.
     */
    fun notifyPermissionDenied() {
        broadcastIntent = Intent("com.skt.tmaphot.soda.map.start")
        locationResultCallback(LOCATION_FAIL_PERMISSION)
    }

    fun requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The answer arrives in onRequestPermissionsResult with permissionRequestCode.
            ActivityCompat.requestPermissions(
                context as Activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                permissionRequestCode
            )
        } else {
            startLocationUpdates()
        }
    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        // A fresh request is built on every call, so restarts always use the current interval and
        // priority.
        locationRequest = LocationRequest.create()
        locationRequest.setInterval(intervalMillis.toLong())
        locationRequest.setFastestInterval(fastestIntervalMillis.toLong())
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        if (fusedLocationClient != null) {
            // Removing the old callback first keeps repeated starts from stacking several active
            // registrations.
            fusedLocationClient!!.removeLocationUpdates(locationCallback)
        }
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                val locationList: List<Location> = locationResult.getLocations()
                if (locationList.size > 0) {
                    // The last entry in the batch is the newest fix.
                    val location = locationList[locationList.size - 1]
                    // Here you get the updated location
                    // Update your location data
                    GPSData.getInstance()!!.latitude = location.latitude
                    GPSData.getInstance()!!.longitude = location.longitude
                    // Coordinates are always overwritten, but under LOCATION_CUSTOM no status
                    // report is made, so the custom status stays in place.
                    if (GPSData.getInstance()!!.statusCode != LOCATION_CUSTOM
                    ) {
                        locationResultCallback(LOCATION_SUCCESSS)
                    }
                }
            }
        }
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

        if (fusedLocationClient != null) {
            // Looper.myLooper() is non-null only on a thread with a Looper, such as the main
            // thread; otherwise the !! throws.
            fusedLocationClient!!.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper()!!)
        }


        // The settings check runs after updates are already registered, so a failed check does not
        // unregister them.
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true)
        val client = LocationServices.getSettingsClient(context)
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener { locationSettingsResponse: LocationSettingsResponse ->
            this.onLocationSettingsSuccess(
                locationSettingsResponse
            )
        }
        task.addOnFailureListener { e: Exception ->
            this.onLocationSettingsFailure(
                this, e
            )
        }
        // The completion handler only reads the result or status code and takes no further action.
        task.addOnCompleteListener { task -> this.onLocationSettingsComplete(task) }
    }

    /**
     * Safe to call repeatedly: each step checks for null, and both fields are cleared afterwards.
     */
    fun onStop() {
        if (fusedLocationClient != null) {
            fusedLocationClient!!.removeLocationUpdates(locationCallback)
        }
        fusedLocationClient = null
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
        }
        handler = null
    }

    /**
     * Stops everything, stores the ok action for the next report and repeats the permission check;
     * responseSent is left unchanged.
     */
    fun reStart() {
        onStop()
        broadcastIntent = Intent("com.skt.tmaphot.soda.map.ok")
        init()
    }

    /**
     * RESULT_OK re-registers updates with a new request, RESULT_CANCELED reports
     * LOCATION_FAIL_SETTING, and any other result or request code is ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            Constant.REQUEST_CHECK_GPS_SETTINGS -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        startLocationUpdates()
                    }

                    Activity.RESULT_CANCELED -> {
                        locationResultCallback(LOCATION_FAIL_SETTING)
                    }
                }
            }
        }
    }

    interface MyLocationUpdateListener {
        abstract fun updateMyLocation()
    }

    /**
     * Status codes stored in GPSData.statusCode; 1002 only triggers init in locationResultCallback
     * and is never stored.
     */
    companion object {
        const val LOCATION_SUCCESSS: Int = 1000
        const val LOCATION_FAIL_PERMISSION: Int = 900
        const val LOCATION_FAIL_SETTING: Int = 901
        const val LOCATION_FAIL_FAKE: Int = 902

        const val LOCATION_FAIL_REGION: Int = 903
        const val LOCATION_FAIL_TIMEOUT: Int = 904
        const val LOCATION_CUSTOM: Int = 905
        const val LOCATION_UPDATE: Int = 906
        const val LOCATION_SUCCESS_PERMISSION: Int = 1002
    }
}
