package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Links a user record to an SNS uid string and carries a friend flag.
 */
public class SnsUserData {
	@JsonProperty("user")
	public UserData user;
	
	@JsonProperty("sns_uid")
	public String sns_uid;
	
	public boolean isPickatFriend;
}
