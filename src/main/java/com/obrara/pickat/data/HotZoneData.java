/*
 * Holds a typed entry with a category id and a name, bound from JSON and passable through a Parcel
 * or Java serialization. Both the Parcel constructor and writeToParcel use the order mId, mType,
 * mName, which differs from the declaration order, and any change must update both sides together.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class HotZoneData implements Serializable, Parcelable {
    @JsonProperty("type")
    public String mType;
    @JsonProperty("category_id")
    public String mId;
    @JsonProperty("name")
    public String mName;
    
    public HotZoneData() {}
    
    public HotZoneData(Parcel in) {
        mId = in.readString();
        mType = in.readString();
        mName = in.readString();
    }
    
    public static final Parcelable.Creator<HotZoneData> CREATOR = new Parcelable.Creator<HotZoneData>() {
        @Override
        public HotZoneData createFromParcel(Parcel in) {
            return new HotZoneData(in);
        }

        @Override
        public HotZoneData[] newArray(int size) {
            return new HotZoneData[size];
        }
    };
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mType);
        dest.writeString(mName);
    }
}
