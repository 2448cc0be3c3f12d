/*
 * Holds seven user counters mapped by Jackson from JSON, such as followers, picks and themes, and
 * passes them between components as a Parcelable. Each counter is a plain int; followees,
 * followers and picks start at 0 explicitly and the others default to 0.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserScoreboardData implements Parcelable {
	@JsonProperty("followees")
	public int followees = 0;
	@JsonProperty("followers")
	public int followers = 0;
	@JsonProperty("picks")
	public int picks = 0;
	@JsonProperty("subscribing_themes")
	public int subscribing_themes;
	@JsonProperty("theme_subscribers")
	public int theme_subscribers;
	@JsonProperty("themes")
	public int themes;
	@JsonProperty("wishes")
	public int wishes;

	public UserScoreboardData() {
	}

	/**
	 * Reads the seven ints in the same order writeToParcel writes them; reordering or adding a
	 * field on only one side shifts every later value.
	 */
	public UserScoreboardData(Parcel in) {
		followees = in.readInt();
		followers = in.readInt();
		picks = in.readInt();
		subscribing_themes = in.readInt();
		theme_subscribers = in.readInt();
		themes = in.readInt();
		wishes = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(followees);
		dest.writeInt(followers);
		dest.writeInt(picks);
		dest.writeInt(subscribing_themes);
		dest.writeInt(theme_subscribers);
		dest.writeInt(themes);
		dest.writeInt(wishes);
	}

	public static final Parcelable.Creator<UserScoreboardData> CREATOR = new Parcelable.Creator<UserScoreboardData>() {
		@Override
		public UserScoreboardData createFromParcel(Parcel in) {
			return new UserScoreboardData(in);
		}

		@Override
		public UserScoreboardData[] newArray(int size) {
			return new UserScoreboardData[size];
		}
	};
}
