package com.cysanix.Tmap;

import android.graphics.Bitmap;

/**
 * A marker shown by TMapView under its id, drawn as its icon. latitude/longitude follow the point
 * set last.
 */
public class TMapMarkerItem {
	public double latitude;
	public double longitude;
	private TMapPoint point;
	private String id;
	private Bitmap icon;

	public void setTMapPoint(TMapPoint point) {
		this.point = point;
		if (point != null) {
			latitude = point.getLatitude();
			longitude = point.getLongitude();
		}
	}

	public TMapPoint getTMapPoint() {
		return point;
	}

	public void setID(String id) {
		this.id = id;
	}

	public String getID() {
		return id;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public Bitmap getIcon() {
		return icon;
	}
}
