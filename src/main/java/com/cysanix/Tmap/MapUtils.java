package com.cysanix.Tmap;

import java.io.Closeable;

/**
 * Helpers shared by the map data client and the map view.
 */
public class MapUtils {
	public static boolean IsVerifyApiKey = false;
	public static boolean IsVerifyBizappId = false;

	private static final double EARTH_RADIUS_M = 6371000.0;

	public static void closeStream(Closeable stream) {
		if (stream == null) {
			return;
		}
		try {
			stream.close();
		} catch (Exception e) {
			// nothing to do
		}
	}

	/**
	 * Great-circle distance in metres between two WGS84 positions (haversine).
	 */
	public static double getDistance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return EARTH_RADIUS_M * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
