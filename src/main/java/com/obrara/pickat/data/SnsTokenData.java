package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Holds a token, its secret, its SNS type and a creation time string, all mapped from JSON.
 */
public class SnsTokenData {

	@JsonProperty("sns_type")
	public String sns_type;

	@JsonProperty("token")
	public String token;

	@JsonProperty("token_secret")
	public String token_secret;
	
	@JsonProperty("created_at")
	public String created_at;
	
}
