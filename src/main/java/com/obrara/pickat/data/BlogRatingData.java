/*
 * Blog rating entry, a title and a float score, mapped from JSON and parceled as a string then a
 * float; the Parcel constructor must read them in that order.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BlogRatingData implements Parcelable {
	public final static Parcelable.Creator<BlogRatingData> CREATOR = new Parcelable.Creator<BlogRatingData>() {
		public BlogRatingData createFromParcel(Parcel in) {
			return new BlogRatingData(in);
		}

		public BlogRatingData[] newArray(int size) {
			return new BlogRatingData[size];
		}
	};

	public BlogRatingData() {

	}

	@JsonProperty("title")
	public String mTitle;

	@JsonProperty("score")
	public float mScore;

	/**
	 * A score missing from the JSON leaves mScore at 0.0f, which is parceled like any other value.
	 */
	public BlogRatingData(Parcel in) {
		mTitle = in.readString();
		mScore = in.readFloat();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mTitle);
		dest.writeFloat(mScore);
	}
}
