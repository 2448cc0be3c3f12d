/*
 * Holds pick and poi counts mapped by Jackson from JSON, each defaulting to 0, and passes them on
 * as a Parcelable or Serializable.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ThemeScoreboardData implements Parcelable, Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 100L;
	@JsonProperty("picks")
	public int mPicks = 0;
	@JsonProperty("pois")
	public int mPois = 0;

	public ThemeScoreboardData() {
	}

	/**
	 * Reads mPicks then mPois, the order writeToParcel writes them; changing the order on only one
	 * side swaps the two counts.
	 */
	public ThemeScoreboardData(Parcel in) {
		mPicks = in.readInt();
		mPois = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mPicks);
		dest.writeInt(mPois);
	}

	public static final Parcelable.Creator<ThemeScoreboardData> CREATOR = new Parcelable.Creator<ThemeScoreboardData>() {
		@Override
		public ThemeScoreboardData[] newArray(int size) {
			return new ThemeScoreboardData[size];
		}

		@Override
		public ThemeScoreboardData createFromParcel(Parcel source) {
			return new ThemeScoreboardData(source);
		}
	};
}
