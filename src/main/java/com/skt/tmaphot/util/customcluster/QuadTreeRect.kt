/*
 * A latitude/longitude box used both as a node's bounds and as a query range, with every edge
 * inclusive.
 */
package com.skt.tmaphot.util.customcluster

class QuadTreeRect(
    val north: Double,
    val west: Double,
    val south: Double,
    val east: Double,
) {
    /**
     * A point lying exactly on an edge counts as inside; nothing matches unless west ≤ east.
     */
    fun contains(latitude: Double, longitude: Double) : Boolean {
        return (
                longitude >= west &&
                        longitude <= east &&
                        latitude <= north &&
                        latitude >= south
                )
    }

    /**
     * Boxes that only touch count as intersecting, e.g. one with east 10 and another with west 10.
     */
    fun intersects(bounds: QuadTreeRect): Boolean {
        return (
                west <= bounds.east &&
                        east >= bounds.west &&
                        north >= bounds.south &&
                        south <= bounds.north
                )
    }
}
