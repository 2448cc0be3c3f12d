/*
 * Holds the details of one coupon place as bound from JSON: ids, names, address parts, phone, URL
 * and two float values, poiX and poiY. It can also be passed through a Parcel. The Parcel
 * constructor reads the eleven fields in the order writeToParcel writes them, which here matches
 * declaration order. Unlike CouponData, the natePoiId field here is an int rather than a long, so
 * it is parcelled with writeInt and readInt.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CouponPoiData implements Parcelable {
	@JsonProperty("natePoiId")
	public int natePoiId;
	@JsonProperty("natePoiName")
	public String natePoiName;
	@JsonProperty("pickatPoiId")
	public int pickatPoiId;
	@JsonProperty("pickatPoiName")
	public String pickatPoiName;
	@JsonProperty("poiAddr")
	public String poiAddr;
	@JsonProperty("poiAddrDetail")
	public String poiAddrDetail;
	/**
	 * Starts as an empty string, so it is not null when the JSON lacks "abbr_address".
	 */
	@JsonProperty("abbr_address")
	public String mPoiShortAddr ="";
	@JsonProperty("poiTel")
	public String poiTel;
	@JsonProperty("poiUrl")
	public String poiUrl;
	@JsonProperty("poiX")
	public float poiX;
	@JsonProperty("poiY")
	public float poiY;
	
    public CouponPoiData() {

    }

    /**
     * Each read must match the type and position of the write in writeToParcel; reading an int
     * where a String was written corrupts every later field.
     */
    public CouponPoiData(Parcel in) {
        natePoiId = in.readInt();
        natePoiName = in.readString();
        pickatPoiId = in.readInt();
        pickatPoiName = in.readString();
        poiAddr = in.readString();
        poiAddrDetail = in.readString();
        mPoiShortAddr = in.readString();
        poiTel = in.readString();
        poiUrl = in.readString();
        poiX = in.readFloat();
        poiY = in.readFloat();
    }  
    
    public static final Parcelable.Creator<CouponPoiData> CREATOR = new Parcelable.Creator<CouponPoiData>() {
        @Override
        public CouponPoiData createFromParcel(Parcel in) {
            return new CouponPoiData(in);
        }

        @Override
        public CouponPoiData[] newArray(int size) {
            return new CouponPoiData[size];
        }
    };
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(natePoiId);
        dest.writeString(natePoiName);
        dest.writeInt(pickatPoiId);
        dest.writeString(pickatPoiName);
        dest.writeString(poiAddr);
        dest.writeString(poiAddrDetail);
        dest.writeString(mPoiShortAddr);
        dest.writeString(poiTel);
        dest.writeString(poiUrl);
        dest.writeFloat(poiX);
        dest.writeFloat(poiY);
    }
    
}
