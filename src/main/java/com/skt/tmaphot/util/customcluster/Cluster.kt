/*
 * Groups map list items around a center coordinate inside a north/west/south/east box, and
 * contains accepts points on every edge. Equality and hashing use only the center, so clusters
 * sharing it compare equal.
 */
package com.skt.tmaphot.util.customcluster

import com.skt.tmaphot.repository.model.map.MainMapListResponse

class Cluster<T : MainMapListResponse.Result.ListItem>(
    val latitude: Double,
    val longitude: Double,
    val items: List<T>,
    private val north: Double,
    private val west: Double,
    private val south: Double,
    private val east: Double
) {
    fun contains(latitude: Double, longitude: Double): Boolean {
        return longitude >= west
                    && longitude <= east
                    && latitude <= north
                    && latitude >= south
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || javaClass != other.javaClass) {
            return false
        }

        other as Cluster<*>

        // compareTo is used rather than ==, so NaN matches NaN and 0.0 differs from -0.0, matching
        // how Double hashes in the Pair.
        return other.latitude.compareTo(latitude) == 0
                && other.longitude.compareTo(longitude) == 0
    }

    override fun hashCode(): Int {
        return (latitude to longitude).hashCode()
    }
}
