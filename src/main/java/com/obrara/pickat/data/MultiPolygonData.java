/*
 * Holds a MultiPolygon shape as read from JSON: a type string and a four-level nested list of
 * float coordinates. Jackson sets the coordinates through setCoordinates, which logs their size
 * before storing them, and the object can be passed as a Parcel or serialized.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.log.SmartLog;

import java.io.Serializable;
import java.util.ArrayList;

public class MultiPolygonData implements Parcelable, Serializable {
    private static final long serialVersionUID = 100L;
    
    public static final String TAG = MultiPolygonData.class.getSimpleName();

    public static final String TYPE_POLYGON = "MultiPolygon";

    @JsonProperty("type")
    public String mType;

    /**
     * Filled through setCoordinates during JSON mapping or by the Parcel constructor;
     * getCoordinates hands back this same list, not a copy.
     */
    public ArrayList<ArrayList<ArrayList<ArrayList<Float>>>> mCoordinates;

    @JsonProperty("coordinates")
    public void setCoordinates(ArrayList<ArrayList<ArrayList<ArrayList<Float>>>> coordinates) {
        // The argument must not be null, since its size is read for the log line before anything
        // is stored; the count logged is the number of top-level lists only.
        SmartLog.getInstance().w(TAG, "setCoordinates ~ " + coordinates.size());

        mCoordinates = coordinates;
    }
    
    public ArrayList<ArrayList<ArrayList<ArrayList<Float>>>> getCoordinates(){
        return mCoordinates;
    }

    public MultiPolygonData() {
    }
    
    public static Creator<MultiPolygonData> getCreator(){
        return CREATOR;
    }
    
    public MultiPolygonData(Parcel in){
        mType = in.readString();
        mCoordinates = in.readArrayList(Float.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the type and then the whole nested coordinate list; the Parcel constructor reads them
     * back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
        dest.writeList(mCoordinates);
    }
    
    public static final Parcelable.Creator<MultiPolygonData> CREATOR = new Parcelable.Creator<MultiPolygonData>() {
        @Override
        public MultiPolygonData createFromParcel(Parcel in) {
            return new MultiPolygonData(in);
        }

        @Override
        public MultiPolygonData[] newArray(int size) {
            return new MultiPolygonData[size];
        }
    };
}
