package com.skt.tmaphot.util.location

import kotlin.math.sqrt

class KalmanLatLong(private var processNoise: Float) {
    private var estimatedLat = 0.0
    private var estimatedLng = 0.0
    private var variance = -1f // negative = not initialized
    private val minAccuracy = 1f
    private var timeStampMillis: Long = 0
    var consecutiveRejectCount: Int = 0

    /**
     * Returns NaN until the first fix, because the variance starts out negative.
     */
    fun accuracy() = sqrt(variance)

    fun lat() = estimatedLat

    fun lng() = estimatedLng

    fun timeStamp() = timeStampMillis

    fun process(lat: Double, lng: Double, accuracy: Float, timeStampMillis: Long, processNoise: Float) {
        this.processNoise = processNoise
        var accuracy = accuracy
        // The floor keeps the gain's denominator above zero, even when the variance is zero.
        if (accuracy < minAccuracy) accuracy = minAccuracy
        // A negative variance marks an uninitialised filter; the first fix is taken as it is.
        if (variance < 0) {
            // if variance < 0, object is unitialised, so initialise with current values
            this.timeStampMillis = timeStampMillis
            estimatedLat = lat
            estimatedLng = lng
            variance = accuracy * accuracy
        } else {
            // else apply Kalman filter methodology
            val timeIncMs = timeStampMillis - this.timeStampMillis
            // A duplicate or older timestamp adds no uncertainty and does not move the stored time
            // back.
            if (timeIncMs > 0) {
                // time has moved on, so the uncertainty in the current position increases
                variance += (timeIncMs * processNoise * processNoise) / 1000
                this.timeStampMillis = timeStampMillis
            }
            // Example: variance 100 and accuracy 10 give a gain of 0.5, so the estimate moves
            // halfway and the variance becomes 50.
            val kalmanGain = variance / (variance + accuracy * accuracy)
                // kalmanGain inversely proportional to accuracy, proportional to variance

            // apply Kalman filter
            estimatedLat += kalmanGain * (lat - estimatedLat)
            estimatedLng += kalmanGain * (lng - estimatedLng)
            // new Gaussian has variance equal to the the (inversely) weighted addition of the two
            // variances
            variance *= (1 - kalmanGain)
        }
    }

    /**
     * Overwrites the estimate; unlike process, the accuracy is not floored here.
     */
    fun state(lat: Double, lng: Double, accuracy: Float, timeStampMillis: Long) {
        this.estimatedLat = lat
        this.estimatedLng = lng
        variance = accuracy * accuracy
        this.timeStampMillis = timeStampMillis
    }
}
