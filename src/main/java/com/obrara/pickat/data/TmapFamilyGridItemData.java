/*
 * Jackson-mapped pair of an int image id and a name string.
 */
package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TmapFamilyGridItemData {
	@JsonProperty("familyimageid")
	public int familyImageId;
	@JsonProperty("familyName")
	public String familyName;
}
