/*
 * Area-of-interest record that adds polygon or multipolygon geometry, a nested sub-region and a
 * center point to BaseAoiData, mapped from JSON by Jackson and passed between Android components
 * as a Parcelable. Parceling writes the base fields first, then geometry, sub-region and center,
 * and the Parcel constructor reads them back in that same order.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.Global;

import java.io.Serializable;
import java.util.ArrayList;

public class AoiData extends BaseAoiData implements Parcelable, Serializable {

	private static final long serialVersionUID = 100L;

	public static final Parcelable.Creator<AoiData> CREATOR = new Parcelable.Creator<AoiData>() {
		public AoiData createFromParcel(Parcel in) {
			return new AoiData(in);
		}

		public AoiData[] newArray(int size) {
			return new AoiData[size];
		}
	};

	/**
	 * Local flag with no JsonProperty that writeToParcel does not write, so a copy rebuilt from a
	 * parcel gets false.
	 */
	public boolean mIsSeachAoi = false;
	
	@JsonProperty("polygon")
	public PolygonData mPolygon;

	@JsonProperty("mpolygon")
	public MultiPolygonData mMPolygon;
	
	@JsonProperty("sub_regions")
	public AoiData mSubRegions;

	private CenterData center;

	public AoiData() {
	}

	public AoiData(Parcel in) {
		aoiId = in.readLong();
		mType = in.readString();
		name = in.readString();
		mPolygon = (PolygonData) in.readValue(PolygonData.class.getClassLoader());
		mMPolygon = (MultiPolygonData) in.readValue(MultiPolygonData.class.getClassLoader());
		mSubRegions = (AoiData) in.readValue(AoiData.class.getClassLoader());
		center = (CenterData) in.readValue(CenterData.class.getClassLoader());
	}

	/**
	 * When no center came from JSON or the parcel, builds one from Global's defaults, storing
	 * longitude before latitude, and caches it so later calls return the same object.
	 */
	public CenterData getCenter() {
		if (center == null) {
			center = new CenterData();
			center.mCoordinates = new ArrayList<Float>();
			center.mCoordinates.add(Global.getInstance().getDefaultLongitude());
			center.mCoordinates.add(Global.getInstance().getDefaultLatitude());
		}

		return center;
	}

	@JsonProperty("center")
	public void setCenter(CenterData center) {
		this.center = center;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(aoiId);
		dest.writeString(mType);
		dest.writeString(name);
		dest.writeValue(mPolygon);
		dest.writeValue(mMPolygon);
		dest.writeValue(mSubRegions);
		dest.writeValue(center);
	}
}
