package com.cysanix.Tmap;

/**
 * One place of a POI search answer; TMapData fills each field from the poi element's child of
 * the same name.
 */
public class TMapPOIItem {
	public String id;
	public String name;
	public String telNo;
	public String frontLat;
	public String frontLon;
	public String noorLat;
	public String noorLon;
	public String upperAddrName;
	public String middleAddrName;
	public String lowerAddrName;
	public String detailAddrName;
	public String firstNo;
	public String secondNo;
	public String upperBizName;
	public String middleBizName;
	public String lowerBizName;
	public String rpFlag;
	public String parkFlag;
	public String detailInfoFlag;
	public String desc;
	public String distance;
	public String roadName;
	public String buildingNo1;
	public String buildingNo2;
	public String merchanFlag;
	public String radius;

	/**
	 * The entrance position (front), else the centre position (noor); null when neither pair
	 * parses.
	 */
	public TMapPoint getPOIPoint() {
		TMapPoint point = toPoint(frontLat, frontLon);
		return point != null ? point : toPoint(noorLat, noorLon);
	}

	private static TMapPoint toPoint(String lat, String lon) {
		try {
			return new TMapPoint(Double.parseDouble(lat), Double.parseDouble(lon));
		} catch (Exception e) {
			return null;
		}
	}
}
