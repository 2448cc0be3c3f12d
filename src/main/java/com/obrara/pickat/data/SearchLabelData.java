package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Holds a message and two label strings, filled by Jackson from same-named JSON keys.
 */
public class SearchLabelData {
	@JsonProperty("message")
	public String message;
	
	@JsonProperty("label_1")
	public String label_1;
	
	@JsonProperty("label_2")
	public String label_2;
}
