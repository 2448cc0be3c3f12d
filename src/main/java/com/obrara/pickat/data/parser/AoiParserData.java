/*
 * Holds an area response made of the main area, the nearby areas and the province. It can move
 * between Android components as a Parcelable or be written with Java serialization. Jackson fills
 * it from JSON, and the Parcel constructor and writeToParcel mirror each other field by field.
 */
package com.obrara.pickat.data.parser;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.AoiData;
import com.obrara.pickat.data.BaseAoiData;

import java.io.Serializable;
import java.util.ArrayList;

public class AoiParserData extends ParserData implements Serializable, Parcelable {

    private static final long serialVersionUID = 100L;

    private AoiData               aoi;
    @JsonProperty("nearby_aois")
    public ArrayList<AoiData>     nearby_aois;
    @JsonProperty("province")
    public BaseAoiData            province;

    /**
     * Starts nearby_aois empty, so a response without that key leaves an empty list.
     */
    public AoiParserData() {
        nearby_aois = new ArrayList<AoiData>();
    }

    /**
     * Reads aoi, nearby_aois and province in the exact order writeToParcel writes them; changing
     * one order without the other misreads every later field.
     */
    public AoiParserData(Parcel in) {
        aoi = (AoiData) in.readValue(AoiData.class.getClassLoader());
        nearby_aois = (ArrayList<AoiData>) in.readArrayList(AoiData.class.getClassLoader());
        province = (BaseAoiData) in.readValue(BaseAoiData.class.getClassLoader());
    }

    public static final Parcelable.Creator<AoiParserData> CREATOR = new Creator<AoiParserData>() {
        
        public AoiParserData createFromParcel(Parcel source) {
            return new AoiParserData(source);
        }

        public AoiParserData[] newArray(int size) {
            return new AoiParserData[size];
        }
        
    };
    /**
     * Returns the aoi
     * 
     * @return The aoi
     */
    public AoiData getAoi() {
        // Creates an empty AoiData on first read when none was set, so this getter never returns
        // null.
        if (aoi == null) {
            aoi = new AoiData();
        }
        return aoi;
    }

    /**
     * Sets the aoi
     * 
     * @param aoi
     *            The aoi
     */
    @JsonProperty("aoi")
    public void setAoi(AoiData aoi) {
        this.aoi = aoi;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(aoi);
        dest.writeList(nearby_aois);
        dest.writeValue(province);
    }
}
