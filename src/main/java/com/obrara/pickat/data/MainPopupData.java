/*
 * A popup with an id, image and link, filled by Jackson from JSON and passed between components as
 * a Parcel.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MainPopupData implements Parcelable {

    /**
     * Defaults of 0 and empty strings stay in place for keys absent from the JSON.
     */
    @JsonProperty("popup_id")
    public long mId = 0;
    @JsonProperty("image")
    public String mImage = "";
    @JsonProperty("link")
    public String mLink = "";

    public MainPopupData() {
    }

    public MainPopupData(Parcel in) {
        // Reads the long id, then image and link, matching the write order in writeToParcel;
        // changing one side without the other mixes up the fields.
        mId = in.readLong();
        mImage = in.readString();
        mLink = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeString(mImage);
        dest.writeString(mLink);
    }

    public static final Parcelable.Creator<MainPopupData> CREATOR = new Parcelable.Creator<MainPopupData>() {
        @Override
        public MainPopupData createFromParcel(Parcel in) {
            return new MainPopupData(in);
        }

        @Override
        public MainPopupData[] newArray(int size) {
            return new MainPopupData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
