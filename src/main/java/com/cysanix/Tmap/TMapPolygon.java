package com.cysanix.Tmap;

import java.util.ArrayList;

/**
 * An area shown by TMapView under its id: the ordered list of its corner points.
 */
public class TMapPolygon {
	private String id;
	private final ArrayList<TMapPoint> points = new ArrayList<TMapPoint>();

	public void setID(String id) {
		this.id = id;
	}

	public String getID() {
		return id;
	}

	public void addPolygonPoint(TMapPoint point) {
		points.add(point);
	}
}
