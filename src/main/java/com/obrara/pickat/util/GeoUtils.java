package com.obrara.pickat.util;

import android.location.Location;

import com.obrara.pickat.locationclient.LocationManager;

/**
 * Distances from the user's current location, for the lists and maps.
 */
public class GeoUtils {

	/**
	 * Distance in km from the current location (LocationManager, or its default place) to the point.
	 */
	public static double distanceKm(double lat, double lng) {
		Location here = LocationManager.getInstance().getLocation();
		return distanceKm(here.getLatitude(), here.getLongitude(), lat, lng);
	}

	/**
	 * Great-circle distance in km between two points.
	 */
	public static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
		float[] results = new float[1];
		Location.distanceBetween(lat1, lng1, lat2, lng2, results);
		return results[0] / 1000.0;
	}

	/**
	 * Under 1 km in whole metres ("350m"), otherwise km with one decimal ("2.4km").
	 */
	public static String distanceToString(double km) {
		if (km < 1.0) {
			return Math.round(km * 1000) + "m";
		}
		return String.format(java.util.Locale.US, "%.1fkm", km);
	}
}
