package com.cysanix.Tmap;

/**
 * The place label nearest a point, from TMapData.findReverseLabel.
 */
public class TMapLabelInfo {
	public String id;
	public String labelLat;
	public String labelLon;
	public String labelName;
}
