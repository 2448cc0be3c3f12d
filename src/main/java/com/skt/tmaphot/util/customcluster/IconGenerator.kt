package com.skt.tmaphot.util.customcluster

import com.google.android.gms.maps.model.BitmapDescriptor
import com.skt.tmaphot.repository.model.map.MainMapListResponse

/**
 * Supplies the marker icons ClusterManager draws: one for a cluster of several items and one for a
 * single item.
 */
interface IconGenerator<T : MainMapListResponse.Result.ListItem> {
    fun getClusterIcon(cluster: Cluster<T>): BitmapDescriptor
    fun getClusterItemIcon(clusterItem: T): BitmapDescriptor
}
