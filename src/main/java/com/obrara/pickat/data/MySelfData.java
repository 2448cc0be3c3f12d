/*
 * Five per-user boolean states from the is_rating_up, is_rating_down, is_wish, is_pick and
 * is_my_poi keys, filled by Jackson from JSON and passed between components as a Parcel or
 * serialized.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class MySelfData implements Parcelable, Serializable {
    private static final long serialVersionUID = 100L;
    
    @JsonProperty("is_rating_up")
    public boolean mIsRatingUp;
    @JsonProperty("is_rating_down")
    public boolean mIsRatingDown;
    @JsonProperty("is_wish")
    public boolean mIsWish;
    @JsonProperty("is_pick")
    public boolean mIsPick;
    @JsonProperty("is_my_poi")
    public boolean mIsMyPoi;

    public MySelfData() {
    }

    /**
     * Reads the five flags in the order writeToParcel writes them; each arrives as a boxed Boolean
     * and is unboxed on assignment, so reordering either method swaps flags without any error.
     */
    public MySelfData(Parcel in) {
        mIsRatingUp = (Boolean)in.readValue(Boolean.class.getClassLoader());
        mIsRatingDown = (Boolean)in.readValue(Boolean.class.getClassLoader());
        mIsWish = (Boolean)in.readValue(Boolean.class.getClassLoader());
        mIsPick = (Boolean)in.readValue(Boolean.class.getClassLoader());
        mIsMyPoi = (Boolean)in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is boxed and written with writeValue, which stores a type marker with it;
        // this is why the constructor reads with readValue.
        dest.writeValue(mIsRatingUp);
        dest.writeValue(mIsRatingDown);
        dest.writeValue(mIsWish);
        dest.writeValue(mIsPick);
        dest.writeValue(mIsMyPoi);
    }

    public static final Parcelable.Creator<MySelfData> CREATOR = new Parcelable.Creator<MySelfData>() {
        @Override
        public MySelfData createFromParcel(Parcel in) {
            return new MySelfData(in);
        }

        @Override
        public MySelfData[] newArray(int size) {
            return new MySelfData[size];
        }
    };
}
