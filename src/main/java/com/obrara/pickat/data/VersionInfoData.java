/*
 * Holds a version check result mapped by Jackson (an update URL, whether the app is latest, and
 * the minimum and latest version strings) and passes it on as a Parcelable.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class VersionInfoData implements Parcelable {
	@JsonProperty("update_url")
	public String mUpdateUrl;
	@JsonProperty("is_latest")
	public boolean mIsLatest = false;
	@JsonProperty("minimum")
	public String mMinimumVer;
	@JsonProperty("latest")
	public String mLatestVer;
	
	public VersionInfoData() { }

	public VersionInfoData(Parcel in) {
		mUpdateUrl = in.readString();
		// mIsLatest is written with writeValue as a boxed Boolean, so it is read back with
		// readValue and unboxed here; the order must match writeToParcel.
		mIsLatest = (Boolean) in.readValue(Boolean.class.getClassLoader());
		mMinimumVer = in.readString();
		mLatestVer = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mUpdateUrl);
		dest.writeValue(mIsLatest);
		dest.writeString(mMinimumVer);
		dest.writeString(mLatestVer);
	}
	
	public static final Parcelable.Creator<VersionInfoData> CREATOR = new Parcelable.Creator<VersionInfoData>() {
		@Override
		public VersionInfoData createFromParcel(Parcel in) {
			return new VersionInfoData(in);
		}

		@Override
		public VersionInfoData[] newArray(int size) {
			return new VersionInfoData[size];
		}
	};
}
