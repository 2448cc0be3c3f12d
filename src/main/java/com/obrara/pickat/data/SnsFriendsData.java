package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Pairs two user records, one under the sns key and one under the pickat key.
 */
public class SnsFriendsData {
	
	@JsonProperty("sns")
	public UserData sns;
	
	@JsonProperty("pickat")
	public UserData pickat;
	
}
