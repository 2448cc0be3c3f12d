package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Holds a JSON reply's integer error code, its error message and a file URL, mapped by Jackson.
 */
public class PublicResult {
	
	@JsonProperty("error")
	public int error;
	
	@JsonProperty("errorMessage")
	public String errorMessage;
	
	@JsonProperty("file_url")
	public String fileUrl;
}
