/*
 * Each reclustering queries the quad tree for the visible region, buckets the hits into a
 * latitude/longitude grid, and replaces every marker on the map. setItems rebuilds the tree and
 * then reclusters; onCameraIdle reclusters against the current tree. The markers map ties each
 * drawn marker to its cluster, so the click listener set in init can route taps to the callbacks.
 * No markers appear until an icon generator is set.
 */
package com.skt.tmaphot.util.customcluster

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.skt.tmaphot.repository.model.map.MainMapListResponse
import kotlin.math.floor
import kotlin.math.pow

/**
 * Keeps the items in a QuadTreeNode and, each time the camera stops, groups the visible ones into a
 * grid whose cells shrink as the map zooms in. A cell with one item is drawn with the item icon,
 * a cell with more with the cluster icon; marker clicks go to the callbacks.
 */
class ClusterManager<T : MainMapListResponse.Result.ListItem>(
    private val context: Context,
    private val googleMap: GoogleMap
) {

    interface Callbacks<T : MainMapListResponse.Result.ListItem> {
        fun onClusterClick(cluster: Cluster<T>): Boolean
        fun onClusterItemClick(clusterItem: T?): Boolean
    }

    private var callbacks: Callbacks<T>? = null
    private var iconGenerator: IconGenerator<T>? = null
    /**
     * The tree spans the whole globe (north 90, west -180, south -90, east 180). setItems replaces
     * it as a whole and never updates it in place.
     */
    private var quadTree = QuadTreeNode<T>(90.0, -180.0, -90.0, 180.0, QUAD_TREE_BUCKET_CAPACITY)
    /**
     * Only cluster() fills this map, and it clears it before each redraw, so the map holds exactly
     * the markers now on the map.
     */
    private val markers = HashMap<Marker, Cluster<T>>()

    init {
        // Returning false leaves the tap to the map's default handling. That happens for markers
        // not drawn here or when no callbacks are set; otherwise the callback's boolean decides.
        googleMap.setOnMarkerClickListener { marker ->
            val cluster = markers[marker] ?: return@setOnMarkerClickListener false
            val listener = callbacks ?: return@setOnMarkerClickListener false
            if (cluster.items.size == 1) listener.onClusterItemClick(cluster.items[0])
            else listener.onClusterClick(cluster)
        }
    }

    fun setCallbacks(callbacks: Callbacks<T>?) {
        this.callbacks = callbacks
    }

    fun setIconGenerator(iconGenerator: IconGenerator<T>) {
        this.iconGenerator = iconGenerator
    }

    fun setItems(items: List<T>) {
        val tree = QuadTreeNode<T>(90.0, -180.0, -90.0, 180.0, QUAD_TREE_BUCKET_CAPACITY)
        for (item in items) {
            // Items with a null or empty lat or lng are skipped, so they never appear on the map.
            if (item.lat.isNullOrEmpty() || item.lng.isNullOrEmpty()) continue
            tree.insert(item)
        }
        // The new tree is swapped in only after it is fully built, so reclustering never sees a
        // half-filled tree.
        quadTree = tree
        cluster()
    }

    fun onCameraIdle() {
        cluster()
    }

    private fun cluster() {
        val bounds = googleMap.projection.visibleRegion.latLngBounds
        val clusters = buildClusters(bounds, googleMap.cameraPosition.zoom)
        for (marker in markers.keys) marker.remove()
        markers.clear()
        // Without an icon generator, the old markers are still removed but nothing new is drawn.
        val generator = iconGenerator ?: return
        for (cluster in clusters) {
            val icon = if (cluster.items.size == 1) generator.getClusterItemIcon(cluster.items[0])
            else generator.getClusterIcon(cluster)
            val marker = googleMap.addMarker(
                MarkerOptions().position(com.google.android.gms.maps.model.LatLng(cluster.latitude, cluster.longitude))
                    .icon(icon)
                    .title(if (cluster.items.size == 1) cluster.items[0].title else null)
            ) ?: continue
            markers[marker] = cluster
        }
    }

    private fun buildClusters(bounds: LatLngBounds, zoom: Float): List<Cluster<T>> {
        // The grid doubles per zoom level. At zoom 0 there are 8 cells across, each 45° wide and
        // 22.5° tall; at zoom 3 there are 64 cells, each 5.625° by 2.8125°. A fractional zoom
        // gives fractional cell sizes.
        val cellCount = CLUSTER_GRID_CELLS * 2.0.pow(zoom.toDouble())
        val cellWidth = 360.0 / cellCount
        val cellHeight = 180.0 / cellCount
        val north = bounds.northeast.latitude
        val south = bounds.southwest.latitude
        var west = bounds.southwest.longitude
        var east = bounds.northeast.longitude
        // When the view crosses the antimeridian, the southwest longitude exceeds the northeast
        // one, so the query widens to all longitudes.
        if (west > east) { west = -180.0; east = 180.0 }

        val visible = ArrayList<T>()
        quadTree.queryRange(QuadTreeRect(north, west, south, east), visible)

        val cells = LinkedHashMap<Pair<Long, Long>, MutableList<T>>()
        for (item in visible) {
            // Cell indices count from latitude -90 and longitude -180. For example, at zoom 0,
            // latitude 37.5 gives floor(127.5/22.5)=5 and longitude 127 gives floor(307/45)=6.
            val key = floor((item.latitude + 90.0) / cellHeight).toLong() to floor((item.longitude + 180.0) / cellWidth).toLong()
            cells.getOrPut(key) { ArrayList() }.add(item)
        }
        // Each cluster sits at the mean of its items' coordinates, not at the cell centre, and
        // also carries the cell bounds rebuilt from its indices.
        return cells.map { (key, items) ->
            val cellSouth = key.first * cellHeight - 90.0
            val cellWest = key.second * cellWidth - 180.0
            Cluster(
                items.sumOf { it.latitude } / items.size,
                items.sumOf { it.longitude } / items.size,
                items,
                cellSouth + cellHeight, cellWest, cellSouth, cellWest + cellWidth
            )
        }
    }

    companion object {
        private const val QUAD_TREE_BUCKET_CAPACITY = 4
        private const val CLUSTER_GRID_CELLS = 8
    }
}
