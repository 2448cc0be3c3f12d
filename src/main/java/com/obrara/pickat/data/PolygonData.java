/*
 * Holds a shape with a type string and coordinates nested three lists deep, mapped from the type
 * and coordinates JSON keys. Jackson fills the coordinates through setCoordinates, which also logs
 * the outer list size, while mType is set directly. As a Parcelable it writes the type and then
 * the nested list, and the Parcel constructor reads them back in that order.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.log.SmartLog;

import java.io.Serializable;
import java.util.ArrayList;

public class PolygonData implements Parcelable, Serializable {
	public static final String TAG = PolygonData.class.getSimpleName();

	private static final long serialVersionUID = 100L;

	@JsonProperty("type")
    public String mType;

	public ArrayList<ArrayList<ArrayList<Float>>> mCoordinates;
	public ArrayList<ArrayList<ArrayList<Float>>> getCoordinates() {
		return mCoordinates;
	}
	
	@JsonProperty("coordinates")	
	public void setCoordinates(ArrayList<ArrayList<ArrayList<Float>>> coordinates) {
		SmartLog.getInstance().w(TAG, "setCoordinates ~ " + coordinates.size());
		mCoordinates = coordinates;
	}
	
	
	/**
	 * Constant for the type name Polygon; this class does not compare mType with it.
	 */
	public static final String TYPE_POLYGON = "Polygon";
	
	
	
	public PolygonData() {}

	public PolygonData(Parcel in) {
		mType = in.readString();
		// readArrayList rebuilds the inner lists recursively from what writeList wrote in
		// writeToParcel.
		mCoordinates = in.readArrayList(Float.class.getClassLoader());
	}

	public static Creator<PolygonData> getCreator() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mType);
		dest.writeList(mCoordinates);
	}

	public static final Parcelable.Creator<PolygonData> CREATOR = new Parcelable.Creator<PolygonData>() {

		@Override
		public PolygonData createFromParcel(Parcel in) {
			return new PolygonData(in);
		}

		@Override
		public PolygonData[] newArray(int size) {
			return new PolygonData[size];
		}

	};
}
