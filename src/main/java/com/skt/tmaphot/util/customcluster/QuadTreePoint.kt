/*
 * A location with latitude and longitude that the quadtree can store.
 */
package com.skt.tmaphot.util.customcluster

interface QuadTreePoint {
    val latitude : Double
    val longitude : Double
}
