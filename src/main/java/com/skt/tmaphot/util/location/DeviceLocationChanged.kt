/*
 * Callback contract for delivering a device location update, which may be null.
 */
package com.skt.tmaphot.util.location

import android.location.Location

interface DeviceLocationChanged {
    fun onChange(location: Location?)
}
