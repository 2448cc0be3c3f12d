/*
 * Holds per-item flags (picked, wished, my_poi) and a rating string, filled by Jackson from JSON
 * and passed between Android components by Parcel or Java serialization; the Parcel constructor
 * reads fields in exactly the order writeToParcel writes them.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ActivitiesData implements Parcelable, Serializable {
	private static final long serialVersionUID = 100L;
	public static final Parcelable.Creator<ActivitiesData> CREATOR = new Parcelable.Creator<ActivitiesData>() {
		public ActivitiesData createFromParcel(Parcel in) {
			return new ActivitiesData(in);
		}

		public ActivitiesData[] newArray(int size) {
			return new ActivitiesData[size];
		}
	};

	@JsonProperty("picked")
	public boolean mPicked = false;

	@JsonProperty("rating")
	public String mRating;

	@JsonProperty("wished")
	public boolean mWished = false;

	@JsonProperty("my_poi")
	public boolean my_poi = false;

	public ActivitiesData() {
	}

	/**
	 * Each boolean was boxed by writeValue, so it is read back with readValue and cast; changing
	 * order or type on one side only shifts every later field.
	 */
	public ActivitiesData(Parcel in) {
		mPicked = (Boolean) in.readValue(Boolean.class.getClassLoader());
		mRating = in.readString();
		mWished = (Boolean) in.readValue(Boolean.class.getClassLoader());
		my_poi = (Boolean) in.readValue(Boolean.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(mPicked);
		dest.writeString(mRating);
		dest.writeValue(mWished);
		dest.writeValue(my_poi);
	}

}
