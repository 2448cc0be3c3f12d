/*
 * Turns accelerometer and magnetometer events into a coarse device orientation code. The listener
 * keeps the latest reading of each sensor; once both exist, it builds a rotation matrix, takes
 * pitch and roll in degrees, smooths them and lets computeOrientation pick a code based on the
 * previous one. The result is exposed through orientation, which starts at the portrait code and
 * changes only after both sensor types have reported and getRotationMatrix succeeds; the listener
 * itself must be registered by the caller.
 */
package com.skt.tmaphot.util

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import kotlin.math.abs

/**
 * 회전 각도 기본 클래스
 */
class PassPortDeviceOrientation {
    private var pitch: Float = 0.0f
    private var roll: Float = 0.0f
    private val orientationPortrait = 6
    private val orientationLandscapeRight = 3
    private val orientationLandscapeLeft = 1
    private val orientationReversePortrait = 8
    private val windowSize = 1
    var orientation = 6
        private set
    private var pitchHistory: FloatArray = FloatArray(windowSize)
    private var rollHistory: FloatArray = FloatArray(windowSize)
    var eventListener: SensorEventListener = object : SensorEventListener {
        var mGravity: FloatArray? = null //중력 Gravity A three dimensional vector indicating the direction and magnitude of gravity.
        var mGeomagnetic: FloatArray? = null //자기장 Magnetic A three dimensional vector indicating the geomagnetic field.

        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) { //세계중력 3축 Sensor.TYPE_GRAVITY
                mGravity = event.values
            }
            if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) { //자기장 3축 Sensor.TYPE_MAGNETIC_FIELD
                mGeomagnetic = event.values
            }
            val gravity = mGravity
            val geomagnetic = mGeomagnetic
            if (gravity != null && geomagnetic != null) {
                val rotationMatrix = FloatArray(9)
                // getRotationMatrix returns false for unusable readings such as free fall, and the
                // previous angles and orientation are then kept.
                if(SensorManager.getRotationMatrix(rotationMatrix, FloatArray(9), gravity, geomagnetic)){
                    val orientationValues = FloatArray(3)
                    SensorManager.getOrientation(rotationMatrix, orientationValues)
                    pitch = smoothAngle(orientationValues[1], pitchHistory)
                    roll = smoothAngle(orientationValues[2], rollHistory)
                    orientation = computeOrientation()
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy:Int) {}
    }

    private fun smoothAngle(angle: Float, history: FloatArray): Float {
        // With windowSize 1 the shift loop never runs and the result is just the rounded angle,
        // e.g. 0.5 rad becomes 29 degrees.
        val degree: Float = Math.round(Math.toDegrees(angle.toDouble())).toFloat()
        var sum = 0F
        for (i in 1 until windowSize) {
            history[i - 1] = history[i]
            sum += history[i]
        }
        history[windowSize - 1] = degree
        sum += degree
        return sum / windowSize
    }

    private fun computeOrientation(): Int {
        // Portrait states stick while roll stays inside plus or minus 30 degrees, with only the
        // pitch sign choosing reverse portrait; otherwise a pitch of 30 degrees or more picks a
        // portrait state, and smaller pitch picks landscape by roll sign. E.g. from portrait with
        // roll 45 and pitch 10, the result is landscape right.
        if ((orientation == orientationPortrait || orientation == orientationReversePortrait)
            && roll > -30 && roll < 30) {
            if (pitch > 0) {
                return orientationReversePortrait
            }
        } else  {
            if (abs(pitch) >= 30) {
                if (pitch > 0) {
                    return orientationReversePortrait
                }
            } else {
                return if (roll > 0) {
                    orientationLandscapeRight
                } else {
                    orientationLandscapeLeft
                }
            }
        }
        return orientationPortrait
    }
}
