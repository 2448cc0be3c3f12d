/*
 * Three boolean flags, one per linked account type, filled by Jackson from JSON and passed between
 * components as a Parcel or serialized; all start as false.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class LinkedSnsData implements Parcelable, Serializable {
    private static final long serialVersionUID = 100L;
    
    @JsonProperty("facebook")
    public boolean mFaceBook = false;
    @JsonProperty("twitter")
    public boolean mTwitter = false;
    @JsonProperty("cyworld")
    public boolean mCyworld = false;

    public LinkedSnsData() {

    }

    /**
     * Reads the flags in the order writeToParcel wrote them; each comes back as a boxed Boolean
     * and is unboxed by the assignment.
     */
    public LinkedSnsData(Parcel in) {
        mFaceBook = (Boolean)in.readValue(Boolean.class.getClassLoader());
        mTwitter = (Boolean)in.readValue(Boolean.class.getClassLoader());
        mCyworld = (Boolean)in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each flag as a boxed value, which is why the constructor reads them with
        // readValue rather than a plain boolean read.
        dest.writeValue(mFaceBook);
        dest.writeValue(mTwitter);
        dest.writeValue(mCyworld);
    }

    public static final Parcelable.Creator<LinkedSnsData> CREATOR = new Parcelable.Creator<LinkedSnsData>() {
        @Override
        public LinkedSnsData createFromParcel(Parcel in) {
            return new LinkedSnsData(in);
        }

        @Override
        public LinkedSnsData[] newArray(int size) {
            return new LinkedSnsData[size];
        }
    };
}
