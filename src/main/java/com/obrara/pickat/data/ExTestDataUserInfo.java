/*
 * Holds a user's profile fields as bound from JSON: ids for several services, nickname, status,
 * images, timestamps, gender and birthdate. The timestamps stay as raw strings rather than parsed
 * dates. mId and mStatus default to 0 when absent.
 */
package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ExTestDataUserInfo {
	@JsonProperty("id")
	public long mId = 0;
	@JsonProperty("oneid")
	public String mOneId;
	@JsonProperty("nickname")
	public String mNickname;
	@JsonProperty("twitter_id")
	public String mTwittrId;
	@JsonProperty("facebook_id")
	public String mFacebookId;
	@JsonProperty("cyworld_id")
	public String mCyworldId;
	@JsonProperty("status")
	public int mStatus = 0;
	@JsonProperty("profile_image")
	public String mProfileImage;
	@JsonProperty("cover_image")
	public String mCoverImage;
	@JsonProperty("created_at")
	public String mCreateAt;
	@JsonProperty("updated_at")
	public String mUpdatedAt;
	@JsonProperty("gender")
	public String mGenger;
	@JsonProperty("birthdate")
	public String mBirthdate;
	
	
	public ExTestDataUserInfo(){
		
	}
}
