package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Holds an error's type, message, integer code and creation time string, filled by Jackson from
 * JSON.
 */
public class SnsErrorData {

	@JsonProperty("type")
	public String type;
	
	@JsonProperty("message")
	public String message;

	@JsonProperty("code")
	public int code;
	
	@JsonProperty("created_at")
	public String created_at;
	
	
}
