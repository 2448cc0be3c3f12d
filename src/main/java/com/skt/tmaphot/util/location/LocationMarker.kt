package com.skt.tmaphot.util.location

import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.Node

/**
 * A node to show at a place on the earth. LocationScene anchors it in the camera scene and moves the
 * anchor as the device location and heading change.
 */
class LocationMarker(val longitude: Double, val latitude: Double, val node: Node) {
    var anchorNode: AnchorNode? = null
}
