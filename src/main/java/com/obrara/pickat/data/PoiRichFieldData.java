/*
 * Holds one code, name and value triple of strings, filled by Jackson from the matching JSON keys.
 * As a Parcelable it writes the three strings in a fixed order, and the Parcel constructor reads
 * them back in that same order. Swapping either side would silently put a value in the wrong
 * field.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PoiRichFieldData implements Parcelable, Serializable {

    /**
     * Java serialization id; changing it makes previously serialized instances fail to load.
     */
    private static final long serialVersionUID = 100L;

    @JsonProperty("code")
    public String mCode;

    @JsonProperty("name")
    public String mName;

    @JsonProperty("value")
    public String mValue;

    public PoiRichFieldData() {

    }

    public PoiRichFieldData(Parcel in) {

        mCode = in.readString();
        mName = in.readString();
        mValue = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(mCode);
        dest.writeString(mName);
        dest.writeString(mValue);

    }

    public static final Parcelable.Creator<PoiRichFieldData> CREATOR = new Parcelable.Creator<PoiRichFieldData>() {

        @Override
        public PoiRichFieldData createFromParcel(Parcel in) {
            return new PoiRichFieldData(in);
        }

        @Override
        public PoiRichFieldData[] newArray(int size) {
            return new PoiRichFieldData[size];
        }

    };
}
