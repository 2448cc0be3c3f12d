package com.cysanix.Tmap;

import java.util.ArrayList;

/**
 * A route found by TMapData.findPathData: the points of the answer's LineStrings in order.
 */
public class TMapPolyLine {
	private final ArrayList<TMapPoint> points = new ArrayList<TMapPoint>();

	public void addLinePoint(TMapPoint point) {
		points.add(point);
	}
}
