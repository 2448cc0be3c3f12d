/*
 * Autocomplete suggestion from JSON: category id as a string plus display name.
 */
package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AutoCompleteData {
	@JsonProperty("category_id")
	public String mId;
	@JsonProperty("name")
	public String mName;
	
}
