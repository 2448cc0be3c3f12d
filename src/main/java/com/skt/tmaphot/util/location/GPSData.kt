/*
 * Holds one shared latitude/longitude pair and turns it, through the platform Geocoder, into a
 * country code and a short display address. Callers get the shared object from getInstance and set
 * latitude and longitude, or call setBaseLocation for fixed coordinates, before calling
 * getAddressCode. That method asks for up to six geocoder results and builds an area name and a
 * place name, mostly from the first result. When those are missing it falls back to words of the
 * second result's address line or to matching feature names. The built text is kept in a private
 * field, and the method returns either the country code or that text.
 */
package com.skt.tmaphot.util.location

import android.content.Context
import android.location.Address
import android.location.Geocoder
import java.util.Locale

class GPSData {
    /**
     * Kept across calls, so an exception or an empty result returns the value found by an earlier
     * call.
     */
    private var countryCode: String? = null
    private var addressText: String? = null

    var latitude : Double = 0.0
    var longitude : Double = 0.0
    var isStatus: Boolean = false
    var statusCode: Int = 0

    fun getAddressCode(context: Context?): String? {

        // 주소 변환
        val geocoder = context?.let { Geocoder(it, Locale.getDefault()) }
        try {
            var addresses: List<Address>?
            addresses = geocoder?.getFromLocation(latitude, longitude, 6)

            var divide: Array<String>? = null
            if (addresses != null && addresses.isNotEmpty()) {
                // Takes the first non-null country code among the results; if every one is null it
                // ends as null.
                for (add in addresses) {
                    countryCode = add.countryCode
                    if (countryCode != null) break
                }
                val firstAdd: Address = addresses[0]
                var areaName: String? = ""
                var placeName: String? = null
                // With a subLocality the area is "locality subLocality"; otherwise it is
                // "adminArea locality", and null only when neither exists. Example: adminArea
                // alone gives "adminArea " with a trailing space, not null.
                if (firstAdd.subLocality != null) {
                    if (firstAdd.locality != null) {
                        areaName += firstAdd.locality + " "
                    }
                    areaName += firstAdd.subLocality
                } else {
                    if (firstAdd.adminArea != null) {
                        areaName += firstAdd.adminArea + " "
                    }
                    if (firstAdd.locality != null) {
                        areaName += firstAdd.locality
                    } else if (areaName == "") {
                        areaName = null
                    }
                }
                placeName = firstAdd.thoroughfare
                if(addresses.size > 1) {
                    val addString = addresses[1].getAddressLine(0)
                    // Splits the second result's first address line on single spaces; the third
                    // word can fill a missing area and the fourth a missing place.
                    divide = addString.split(" ".toRegex()).toTypedArray()

                    if (areaName == null) {
                        if(2 < divide.size) areaName = divide[2]
                        if (placeName == null) {
                            if(3 < divide.size) placeName = divide[3]
                        }
                    } else {
                        if (placeName == null) {
                            if(3 < divide.size) placeName = divide[3]
                        }
                    }
                }
                // Runs only when no place name has been found yet: it scans every result and keeps
                // the last featureName that matches one of four fixed digit-suffix patterns.
                placeName?:run {
                    addresses.forEach {
                        when  {
                            it.featureName.matches(".*2131886303".toRegex())
                                    || it.featureName.matches(".*2131886767".toRegex())
                                    || it.featureName.matches(".*2131886382".toRegex())
                                    || it.featureName.matches(".*2131886586".toRegex()) -> {
                                placeName = it.featureName
                            }
                        }
                    }
                }
                // The success path returns the country code, while the fallback below returns the
                // built address text, so callers receive different kinds of string.
                if(areaName != null && placeName != null) {
                    addressText = "$areaName $placeName"
                    return countryCode
                } else {
                    var cnt = 0
                    val lastIndex = divide!!.size - 1
                    // Build the address from the 2nd to 4th words of the second result
                    addressText = ""
                    while (cnt <= lastIndex) {
                        // cnt is read before it is incremented, so cases 1 to 3 append divide[1]
                        // to divide[3], each with a trailing space; a shorter word array ends the
                        // loop early.
                        when (cnt++) {
                            0 -> continue
                            1, 2, 3 -> {
                                addressText += divide[cnt - 1] + " "
                            }
                            else -> break
                        }
                    }
                    return addressText
                }
            }
        } catch(e: Exception) {
            e.printStackTrace()
        }

        return countryCode
    }

    /**
     * Fixed coordinates used as a default when no device position has been set.
     */
    fun setBaseLocation() {
        latitude = 37.4911010
        longitude = 127.0331451
    }

    companion object {
        private var instance: GPSData? = null
        /**
         * Creates the object on the first call and returns the same one afterwards, so every
         * caller shares its coordinates.
         */
        fun getInstance(): GPSData? {
            if(instance == null){
                instance = GPSData()
            }
            return instance
        }
    }


}
