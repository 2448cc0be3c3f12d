/*
 * Computes geometry between two latitude/longitude points given in degrees: the initial bearing in
 * degrees from the first point to the second, and a straight-line distance in meters that combines
 * the haversine surface distance with the difference in elevation.
 */
package com.skt.tmaphot.util.location

object LocationUtils {

    // 두 위경도간의 bearing(진행방향)을 구한다.
    fun bearing(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val lat1 = Math.toRadians(lat1)
        val lat2 = Math.toRadians(lat2)
        val diffLng = Math.toRadians(lon2 - lon1)
        // atan2 yields -180..180 degrees; adding 360 and taking % 360 maps this to 0..360, e.g.
        // -90 becomes 270.
        return (Math.toDegrees(
            Math.atan2(
                Math.sin(diffLng) * Math.cos(lat2),
                Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(diffLng)
            )
        ) + 360) % 360
    }

    /**
     * The argument order is lat1, lat2, lon1, lon2, which differs from the order in bearing.
     */
    fun distance(lat1 : Double, lat2 : Double, lon1 : Double, lon2 : Double, el1 : Double, el2 : Double): Double {
        val R = 6371 // Radius of the earth
        val latDistance = Math.toRadians(lat2 - lat1)
        val lonDistance = Math.toRadians(lon2 - lon1)
        val a = (Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
                + (Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)))
                * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2))
        val c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
        var distance = R * c * 1000 // convert to meters

        // The surface distance and the height difference are treated as the legs of a right
        // triangle, e.g. 300 m and 400 m give 500 m, so the elevations must be in meters.
        distance = Math.pow(distance, 2.0) + Math.pow((el1 - el2), 2.0)

        return Math.sqrt(distance)
    }
}
