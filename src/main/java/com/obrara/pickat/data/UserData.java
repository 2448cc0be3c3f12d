/*
 * Holds a user profile mapped by Jackson from JSON and passes it between components as a
 * Parcelable or Serializable. The badge and scoreboard fields are filled through their annotated
 * setters, and getBadgeImg turns the badge string into a drawable resource id. The Parcel
 * constructor reads fields in the same order writeToParcel writes them, and that order differs
 * from the declaration order, so the two lists must change together.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.skt.tmaphot.R;

import java.io.Serializable;
import java.util.ArrayList;

public class UserData implements Parcelable, Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 100L;
	@JsonProperty("user_id")
	public long mId = 0;
	@JsonProperty("nickname")
	public String mNickname = "";
	@JsonProperty("uid")
	public String uid;
	String badge = "";
	@JsonProperty("type")
	public String mType = "";
	
	private ScoreboardData scoreboard;
	@JsonProperty("profile_image")
	public String mProfileImage;
	@JsonProperty("description")
	public String mDescription;
	@JsonProperty("is_following")
	public boolean mIsFollowing;
	/**
	 * Not written to the parcel, so a copy rebuilt from a Parcel always has false here.
	 */
	public boolean mIsInvite = false;
	@JsonProperty("tags")
	public ArrayList<String> mTags;
	@JsonProperty("gender")
	public String mGender;
	@JsonProperty("linked_sns")
	public LinkedSnsData mLinkedSns;
	@JsonProperty("birthdate")
	public String birthdate;
	
	public UserData() {
	}

	public UserData(Parcel in) {
		mId = in.readLong();
		badge = in.readString();
		mDescription = in.readString();
		// mIsFollowing travels as a boxed Boolean written by writeValue, and this cast unboxes it.
		mIsFollowing = (Boolean) in.readValue(Boolean.class.getClassLoader());
		mNickname = in.readString();
		mProfileImage = in.readString();
		scoreboard = (ScoreboardData) in.readValue(ScoreboardData.class.getClassLoader());
		mTags = in.readArrayList(String.class.getClassLoader());
		mGender = in.readString();
		mLinkedSns = (LinkedSnsData) in.readValue(LinkedSnsData.class.getClassLoader());
		birthdate = in.readString();
		mType = in.readString();
		uid = in.readString();
	}

	/**
	 * Creates and keeps an empty ScoreboardData on the first call when none was set, so callers
	 * never get null from here.
	 */
	public ScoreboardData getScoreboard() {
		if(this.scoreboard == null) {
			this.scoreboard = new ScoreboardData();
		}
		return scoreboard;
	}

	@JsonProperty("scoreboard")
	public void setScoreboard(ScoreboardData scoreboard) {
		this.scoreboard = scoreboard;
	}

	public String getBadge() {
		return badge;
	}

	/**
	 * Matches the badge ignoring case and returns 0 for a null or unknown badge, so callers should
	 * treat 0 as no image. Example: badge "Expert" with isSmall true gives
	 * R.drawable.badge_icon_1_small.
	 */
	public int getBadgeImg(boolean isSmall) {
		int img = 0;
		if(badge == null) {
			return img;
		}
		if(badge.equalsIgnoreCase("partner")) {
			if(isSmall) {
				img = R.drawable.badge_icon_5_small;
			}else {
				img = R.drawable.badge_icon_5;
			}
		}else if(badge.equalsIgnoreCase("expert")) {
			if(isSmall) {
				img = R.drawable.badge_icon_1_small;
			}else {
				img = R.drawable.badge_icon_1;
			}
		}else if(badge.equalsIgnoreCase("curator")) {
			if(isSmall) {
				img = R.drawable.badge_icon_2_small;
			}else {
				img = R.drawable.badge_icon_2;
			}
		}else if(badge.equalsIgnoreCase("traveller")) {
			if(isSmall) {
				img = R.drawable.badge_icon_3_small;
			}else {
				img = R.drawable.badge_icon_3;
			}
		}else if(badge.equalsIgnoreCase("starter")) {
			if(isSmall) {
				img = R.drawable.badge_icon_4_small;
			}else {
				img = R.drawable.badge_icon_4;
			}
		}
		return img;
	}

	@JsonProperty("badge")
	public void setBadge(String badge) {
		this.badge = badge;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(mId);
		dest.writeString(badge);
		dest.writeString(mDescription);
		dest.writeValue(mIsFollowing);
		dest.writeString(mNickname);
		dest.writeString(mProfileImage);
		// Writes the raw field, not getScoreboard(), so a scoreboard that was never set is sent as
		// null, not as an empty one.
		dest.writeValue(scoreboard);
		dest.writeList(mTags);
		dest.writeString(mGender);
		dest.writeValue(mLinkedSns);
		dest.writeString(birthdate);
		dest.writeString(mType);
		dest.writeString(uid);
	}

	public static final Parcelable.Creator<UserData> CREATOR = new Parcelable.Creator<UserData>() {
		@Override
		public UserData createFromParcel(Parcel in) {
			return new UserData(in);
		}

		@Override
		public UserData[] newArray(int size) {
			return new UserData[size];
		}
	};
}
