/*
 * A QuadTreePoint that also carries an optional title and snippet.
 */
package com.skt.tmaphot.util.customcluster

interface ClusterItem : QuadTreePoint {
    val title: String?
    val snippet: String?
    override val latitude: Double
    override val longitude: Double
}
