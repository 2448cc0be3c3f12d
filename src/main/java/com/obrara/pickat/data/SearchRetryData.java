package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * Holds retry details: a type, a nested label, an extra query, a list of address strings and an
 * index, all filled by Jackson.
 */
public class SearchRetryData {
	@JsonProperty("type")
	public String type;
	
	@JsonProperty("label")
	public SearchLabelData label;
	
	@JsonProperty("extra_query")
	public String extra_query;

	@JsonProperty("address_list")
	public ArrayList<String> address_list;
	
	@JsonProperty("index")
	public int index;
}
