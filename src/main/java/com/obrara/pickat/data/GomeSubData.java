/*
 * Holds a typed entry with a category id, a name and an image URL, bound from JSON and passable
 * through a Parcel or Java serialization. No serialVersionUID is declared, so the runtime computes
 * one from the class shape, and adding or removing members changes it.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class GomeSubData implements Serializable, Parcelable {
    @JsonProperty("type")
    public String mType;
    @JsonProperty("category_id")
    public String mId;
    @JsonProperty("name")
    public String mName;
    @JsonProperty("image_url")
    public String mImageUrl;
    
    public GomeSubData() {}

    /**
     * Parcel order is mId, mType, mName, mImageUrl, not the declaration order. writeToParcel must use the
     * same order.
     */
    public GomeSubData(Parcel in) {
        mId = in.readString();
        mType = in.readString();
        mName = in.readString();
        mImageUrl = in.readString();
    }
    
    public static final Parcelable.Creator<GomeSubData> CREATOR = new Parcelable.Creator<GomeSubData>() {
        @Override
        public GomeSubData createFromParcel(Parcel in) {
            return new GomeSubData(in);
        }

        @Override
        public GomeSubData[] newArray(int size) {
            return new GomeSubData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings in the same order the Parcel constructor reads them; null values
     * round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mType);
        dest.writeString(mName);
        dest.writeString(mImageUrl);
    }
}
