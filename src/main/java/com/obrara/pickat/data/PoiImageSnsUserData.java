/*
 * Carries one name, filled by Jackson from the JSON name key, which can travel between Android
 * components as a Parcel or through Java serialization.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The SNS user who posted an image; the image screen shows the name in its header.
 */
public class PoiImageSnsUserData implements Parcelable, Serializable {
    /**
     * Changing this value makes earlier serialized copies fail to deserialize.
     */
    private static final long serialVersionUID = 100L;

    @JsonProperty("name")
    public String name;

    public PoiImageSnsUserData() {}

    /**
     * Reads only the name string, matching the single writeString in writeToParcel; any new field
     * must be written and read in the same order.
     */
    public PoiImageSnsUserData(Parcel in) {
        name = in.readString();
    }

    public static final Parcelable.Creator<PoiImageSnsUserData> CREATOR = new Parcelable.Creator<PoiImageSnsUserData>() {
        @Override
        public PoiImageSnsUserData createFromParcel(Parcel in) {
            return new PoiImageSnsUserData(in);
        }

        @Override
        public PoiImageSnsUserData[] newArray(int size) {
            return new PoiImageSnsUserData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
