package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Location of a POI as a point: mCoordinates holds the longitude first and the latitude second.
 * mDistance is the display text of the distance, filled by the screens when the server sends none.
 */
public class LocationData implements Parcelable, Serializable {
    private static final long serialVersionUID = 100L;

    @JsonProperty("type")
    public String mType;
    @JsonProperty("coordinates")
    public ArrayList<Float> mCoordinates;
    @JsonProperty("distance")
    public String mDistance;

    public LocationData() {}

    public LocationData(Parcel in) {
        mType = in.readString();
        mCoordinates = in.readArrayList(Float.class.getClassLoader());
        mDistance = in.readString();
    }

    public static final Parcelable.Creator<LocationData> CREATOR = new Parcelable.Creator<LocationData>() {
        @Override
        public LocationData createFromParcel(Parcel in) {
            return new LocationData(in);
        }

        @Override
        public LocationData[] newArray(int size) {
            return new LocationData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
        dest.writeList(mCoordinates);
        dest.writeString(mDistance);
    }
}
