/*
 * Carries a coded, named price entry with a list of string values, filled by Jackson from the
 * code, name and values JSON keys and passed between Android components as a Parcelable. The
 * Parcel constructor reads code, name, then the list, in the same order writeToParcel writes them.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class PoiPriceInfoData implements Parcelable, Serializable {

    private static final long serialVersionUID = 100L;

    @JsonProperty("code")
    public String mCode;

    @JsonProperty("name")
    public String mName;

    @JsonProperty("values")
    public ArrayList<String> mValues;

    public PoiPriceInfoData() {

    }

    public PoiPriceInfoData(Parcel in) {

        mCode = in.readString();
        mName = in.readString();
        // A list written as null by writeList comes back null here, not as an empty list.
        mValues = in.readArrayList(String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCode);
        dest.writeString(mName);
        dest.writeList(mValues);

    }

    public static final Parcelable.Creator<PoiPriceInfoData> CREATOR = new Parcelable.Creator<PoiPriceInfoData>() {

        @Override
        public PoiPriceInfoData createFromParcel(Parcel in) {
            return new PoiPriceInfoData(in);
        }

        @Override
        public PoiPriceInfoData[] newArray(int size) {
            return new PoiPriceInfoData[size];
        }
    };
}
