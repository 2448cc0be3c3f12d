package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * Tree node of an id and a name, whose sub_aois children are further nodes of the same type.
 */
public class ProductAoiData {
	@JsonProperty("aoi_id")
	public long mAoiId;

	@JsonProperty("name")
	public String mName;
	
	@JsonProperty("sub_aois")
	public ArrayList<ProductAoiData> mSubAois;
}
