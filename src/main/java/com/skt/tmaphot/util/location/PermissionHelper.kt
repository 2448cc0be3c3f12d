/*
 * Checks and requests the runtime permissions for camera, fine location and external storage. The
 * has* methods return true only when every permission in their group is currently granted. The
 * request* methods ask for the camera-location or the camera-storage group and tag each request
 * with a fixed code, which the activity's permission result callback receives. Every method
 * dereferences the activity with !!, so a null activity throws.
 */
package com.skt.tmaphot.util.location

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionHelper {
    /**
     * These codes come back in the activity's permission result and tell the requests apart.
     */
    private const val CAMERA_LOCATION_REQUEST_CODE = 0
    private const val CAMERA_STORAGE_REQUEST_CODE = 1
    private const val STORAGE_REQUEST_CODE = 3
    private const val PERMISSION_REQUEST_CODE = 4

    private const val CAMERA_PERMISSION = Manifest.permission.CAMERA
    private const val FINE_LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION
    private const val READ_STORAGE_PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE
    private const val WRITE_STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE

    /**
     * && short-circuits, so checking stops at the first permission that is not granted.
     */
    fun hasAllPermission(activity: Activity?): Boolean {
        return ContextCompat.checkSelfPermission(activity!!, CAMERA_PERMISSION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, FINE_LOCATION_PERMISSION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, READ_STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, WRITE_STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED
    }

    fun hasCameraLocationPermission(activity: Activity?): Boolean {
        return ContextCompat.checkSelfPermission(activity!!, CAMERA_PERMISSION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, FINE_LOCATION_PERMISSION) == PackageManager.PERMISSION_GRANTED
    }

    fun hasCameraStoragePermission(activity: Activity?): Boolean {
        return ContextCompat.checkSelfPermission(activity!!, CAMERA_PERMISSION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, READ_STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, WRITE_STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The request is asynchronous, so the outcome arrives later in the activity's callback with
     * code 0, not as a return value.
     */
    fun requestCameraLocationPermission(activity: Activity?) {
        ActivityCompat.requestPermissions(activity!!, arrayOf(CAMERA_PERMISSION, FINE_LOCATION_PERMISSION), CAMERA_LOCATION_REQUEST_CODE)
    }

    fun requestCameraStoragePermission(activity: Activity?) {
        // The result arrives in the activity's callback with code 1 and covers camera plus both
        // storage permissions.
        ActivityCompat.requestPermissions(activity!!, arrayOf(CAMERA_PERMISSION, READ_STORAGE_PERMISSION, WRITE_STORAGE_PERMISSION), CAMERA_STORAGE_REQUEST_CODE)
    }
}
