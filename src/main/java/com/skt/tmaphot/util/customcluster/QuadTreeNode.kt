/*
 * Stores geographic points in a region quadtree for range lookups. Each node holds up to
 * bucketSize points itself; once full, insert splits its box into four quarters and hands later
 * points to the first child whose box holds them. queryRange visits only nodes whose box meets the
 * query rectangle and appends matches to a list the caller owns.
 */
package com.skt.tmaphot.util.customcluster

class QuadTreeNode<T : QuadTreePoint>(
    north: Double,
    west: Double,
    south: Double,
    east: Double,
    private val bucketSize: Int,
) {
    /**
     * subdivide creates all four children at once, so either all are null or all are set; that is
     * why only northWest is tested before the others are used with !!.
     */
    private var northWest: QuadTreeNode<T>? = null
    private var northEast: QuadTreeNode<T>? = null
    private var southWest: QuadTreeNode<T>? = null
    private var southEast: QuadTreeNode<T>? = null

    private val bounds = QuadTreeRect(
        north = north,
        west = west,
        south = south,
        east = east
    )

    /**
     * Stored points stay in this node after it splits; the list never grows past bucketSize.
     */
    private val points: MutableList<T> =
        ArrayList(
            bucketSize
        )

    private fun subdivide() {
        // For example, north 10 and south 0 give midLat 5, and west 0 and east 20 give midLng 10;
        // neighbouring children share these edges.
        val midLat =
            bounds.north - (bounds.north - bounds.south) / 2.0
        val midLng =
            bounds.east - (bounds.east - bounds.west) / 2.0

        northWest = QuadTreeNode(
            north = bounds.north,
            west = bounds.west,
            south = midLat,
            east = midLng,
            bucketSize = bucketSize
        )
        northEast = QuadTreeNode(
            north = bounds.north,
            west = midLng,
            south = midLat,
            east = bounds.east,
            bucketSize = bucketSize
        )
        southWest = QuadTreeNode(
            north = midLat,
            west = bounds.west,
            south = bounds.south,
            east = midLng,
            bucketSize = bucketSize
        )
        southEast = QuadTreeNode(
            north = midLat,
            west = midLng,
            south = bounds.south,
            east = bounds.east,
            bucketSize = bucketSize
        )
    }

    fun insert(point: T): Boolean {

        // Returning false lets the parent move on to its next child.
        if (!bounds.contains(point.latitude, point.longitude)) {
            return false
        }

        if (points.size < bucketSize) {
            points.add(
                point
            )
            return true
        }

        if (northWest == null) {
            subdivide()
        }

        // Insertion stops at the first child that accepts, so a point on a shared midline goes to
        // northWest before southWest and is stored only once.
        if (northWest!!.insert(point)) return true
        if (northEast!!.insert(point)) return true
        if (southWest!!.insert(point)) return true
        return southEast!!.insert(point)
    }

    fun queryRange(
        range: QuadTreeRect,
        pointsInRange: MutableList<T>,
    ) {

        // Skips this node and its whole subtree when its box misses the range.
        if (!bounds.intersects(range)) return

        // Each stored point is checked, since the node's box may only partly overlap the range.
        for (point in points) {
            if (range.contains(point.latitude, point.longitude)) {
                pointsInRange.add(
                    point
                )
            }
        }

        if (northWest == null) return

        northWest!!.queryRange(
            range,
            pointsInRange
        )
        northEast!!.queryRange(
            range,
            pointsInRange
        )
        southWest!!.queryRange(
            range,
            pointsInRange
        )
        southEast!!.queryRange(
            range,
            pointsInRange
        )
    }
}
