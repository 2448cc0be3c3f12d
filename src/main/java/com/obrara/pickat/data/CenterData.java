/*
 * Holds a type string and a list of floats read from the JSON keys "type" and "coordinates", and
 * carries them across a Parcel or through Java serialization. The Parcel layout is mType followed
 * by mCoordinates, and the constructor must read in that same order.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class CenterData implements Parcelable, Serializable {
    private static final long serialVersionUID = 100L;

    @JsonProperty("type")
    public String mType;
    @JsonProperty("coordinates")
    public ArrayList<Float> mCoordinates;

    public CenterData() {}

    public static final Parcelable.Creator<CenterData> CREATOR = new Parcelable.Creator<CenterData>() {
        @Override
        public CenterData createFromParcel(Parcel in) {
            return new CenterData(in);
        }

        @Override
        public CenterData[] newArray(int size) {
            return new CenterData[size];
        }
    };
    /**
     * Returns the same CREATOR instance the platform uses to rebuild objects from a Parcel.
     */
    public static Parcelable.Creator<CenterData> getCreator() {
        return CREATOR;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, loading list elements with the
     * Float class loader.
     */
    public CenterData(Parcel in) {
        mType = in.readString();
        mCoordinates = in.readArrayList(Float.class.getClassLoader());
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
}
