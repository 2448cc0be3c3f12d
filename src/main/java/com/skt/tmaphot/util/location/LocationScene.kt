/*
 * Two listeners feed shared state. GPS fixes pass through the Kalman filter into deviceLocation,
 * and rotation-sensor events set azimuth. processFrame is meant to be called per AR frame: it
 * throttles by time and then calls refreshAnchors, which reads both values for every marker. The
 * constructor already calls resume, so listening starts on creation, and pause must be called to
 * stop both listeners.
 */
package com.skt.tmaphot.util.location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.SystemClock
import com.google.ar.core.Frame
import com.google.ar.core.Pose
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.ArSceneView
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Places the markers of mLocationMarkers in the AR scene by their latitude/longitude: from the
 * device location (GPS, smoothed by KalmanLatLong) and heading (rotation sensor) it puts each
 * marker's anchor in its direction from the camera, at most RENDER_DISTANCE metres away. Anchors
 * are placed again every anchorRefreshInterval seconds; with offsetOverlapping, markers in nearly
 * the same direction are raised one above the other.
 */
class LocationScene(private val activity: Activity, private val arSceneView: ArSceneView) : SensorEventListener {

    @JvmField
    var mLocationMarkers: ArrayList<LocationMarker> = ArrayList()

    /**
     * Seconds between anchor refreshes; processFrame multiplies by 1000 to compare with elapsed
     * milliseconds.
     */
    private var anchorRefreshInterval = 5
    private var offsetOverlapping = false
    /**
     * Zero means no refresh has happened yet, so the first frame with a known location places the
     * anchors at once.
     */
    private var lastRefresh = 0L
    private var deviceLocation: Location? = null
    /**
     * Heading in degrees from 0 to 360, taken from the rotation vector sensor; it stays 0 until
     * the first sensor event.
     */
    private var azimuth = 0.0
    private val kalman = KalmanLatLong(3f)

    private val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private val locationChanged = object : DeviceLocationChanged {
        override fun onChange(location: Location?) {
            location ?: return
            // Each fix feeds the filter with its accuracy and time. The stored location is a copy
            // of the raw fix with only the coordinates replaced by the filtered ones.
            kalman.process(location.latitude, location.longitude, location.accuracy, location.time, 3f)
            deviceLocation = Location(location).apply {
                latitude = kalman.lat()
                longitude = kalman.lng()
            }
        }
    }

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) = locationChanged.onChange(location)
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    init {
        resume()
    }

    fun setAnchorRefreshInterval(seconds: Int) {
        anchorRefreshInterval = seconds
    }

    fun setOffsetOverlapping(offset: Boolean) {
        offsetOverlapping = offset
    }

    @SuppressLint("MissingPermission")
    fun resume() {
        sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
        try {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Asks for GPS updates at most every 1000 ms, with no minimum distance.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, locationListener)
                // Seeds the location with the last GPS fix so markers can be placed before the
                // first update; onChange ignores a null.
                locationChanged.onChange(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
            }
        } catch (e: SecurityException) {
            // no location permission: the markers stay unplaced
        }
    }

    fun pause() {
        sensorManager.unregisterListener(this)
        locationManager.removeUpdates(locationListener)
    }

    fun processFrame(frame: Frame) {
        val now = SystemClock.elapsedRealtime()
        // For example, an interval of 5 gives a 5000 ms gap, so a frame 3000 ms after the last
        // refresh returns without work.
        if (lastRefresh != 0L && now - lastRefresh < anchorRefreshInterval * 1000L) return
        // lastRefresh is advanced only once a location exists, so frames before the first fix do
        // not delay the first placement.
        val location = deviceLocation ?: return
        lastRefresh = now
        refreshAnchors(frame, location)
    }

    private fun refreshAnchors(frame: Frame, location: Location) {
        // With no AR session nothing is placed, but lastRefresh has already advanced, so the next
        // attempt waits a full interval.
        val session = arSceneView.session ?: return
        val placedBearings = ArrayList<Double>()
        for (marker in mLocationMarkers) {
            val distance = LocationUtils.distance(
                location.latitude, marker.latitude, location.longitude, marker.longitude, 0.0, 0.0
            )
            val bearing = LocationUtils.bearing(location.latitude, location.longitude, marker.latitude, marker.longitude)
            // The angle is relative to where the device faces: a bearing equal to azimuth puts the
            // marker straight ahead.
            val angle = Math.toRadians(bearing - azimuth)
            // Markers farther than 20 m are pulled in to 20 m along their direction; closer ones
            // keep their real distance.
            val renderDistance = min(distance, RENDER_DISTANCE).toFloat()

            var height = 0f
            if (offsetOverlapping) {
                // Counts the markers already placed in this pass whose bearing is within 10°,
                // wrapping at 360. For example, bearings 355 and 3 differ by 8, so the second is
                // raised 1.5 and a third nearby one 3.0.
                height = placedBearings.count { val d = ((it - bearing) % 360 + 360) % 360; min(d, 360 - d) < OVERLAP_DEGREES } * OVERLAP_HEIGHT
                placedBearings.add(bearing)
            }

            // The offset is applied in the camera's display-oriented frame, with sin to the right
            // and negative z forward. extractTranslation keeps only the position, so the anchor
            // does not inherit the camera's rotation.
            val pose = frame.camera.displayOrientedPose
                .compose(Pose.makeTranslation(
                    (sin(angle) * renderDistance).toFloat(), height, (-cos(angle) * renderDistance).toFloat()
                ))
                .extractTranslation()

            // The previous anchor is detached and its node unparented before a new one is made, so
            // each marker holds one anchor at a time.
            marker.anchorNode?.let {
                it.anchor?.detach()
                it.setParent(null)
            }
            val anchorNode = AnchorNode(session.createAnchor(pose))
            marker.node.setParent(anchorNode)
            anchorNode.setParent(arSceneView.scene)
            marker.anchorNode = anchorNode
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        val rotation = FloatArray(9)
        val orientation = FloatArray(3)
        SensorManager.getRotationMatrixFromVector(rotation, event.values)
        SensorManager.getOrientation(rotation, orientation)
        // getOrientation gives the azimuth in radians from -π to π; adding 360 and taking the
        // remainder maps the degrees to 0..360, so -90 becomes 270.
        azimuth = (Math.toDegrees(orientation[0].toDouble()) + 360) % 360
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        private const val RENDER_DISTANCE = 20.0
        private const val OVERLAP_DEGREES = 10.0
        private const val OVERLAP_HEIGHT = 1.5f
    }
}
