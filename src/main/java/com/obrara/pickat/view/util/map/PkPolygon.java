package com.obrara.pickat.view.util.map;

import com.cysanix.Tmap.TMapPolygon;

/**
 * An area outline on the map, added to the map under its id.
 */
public class PkPolygon extends TMapPolygon {

	private String mID;

	public void setID(String id) {
		mID = id;
	}

	public String getID() {
		return mID;
	}
}
