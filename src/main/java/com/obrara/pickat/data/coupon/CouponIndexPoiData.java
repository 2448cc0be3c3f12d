/*
 * Holds one outlet where a coupon applies, bound from JSON by Jackson and Parcelable so it can be
 * handed between Android components. Its getters turn possibly blank fields into display values:
 * the name falls back to an empty string, the address prefers the detailed form, and an identifier
 * is wrapped in ValidId only when the map id is positive.
 */
package com.obrara.pickat.data.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.util.StringUtil;

public class CouponIndexPoiData implements Parcelable
{
    @JsonProperty("tmapPoiId") public long mTmapPoiId = 0;
    @JsonProperty("tmapPoiName") public String mTmapPoiName = "";
    @JsonProperty("pickatPoiId") public long mPickatPoiId = 0;
    @JsonProperty("poiX") public double mPoiX = 0;
    @JsonProperty("poiY") public double mPoiY = 0;
    @JsonProperty("poiAddr") public String mPoiAddr = "";
    @JsonProperty("poiAddrDetail") public String mPoiAddrDetail = "";
    @JsonProperty("abbr_address") public String mPoiShortAddr = "";
    @JsonProperty("poiTel") public String mPoiTel = "";
    @JsonProperty("poiUrl") public String mPoiUrl = "";
    
    public CouponIndexPoiData()
    {
        
    }
    
    /**
     * Reads fields in the order writeToParcel writes them, with the detailed address before the
     * plain one; both sides must change together.
     */
    public CouponIndexPoiData(Parcel in)
    {
        mTmapPoiId = in.readLong();
        mTmapPoiName = in.readString();
        mPickatPoiId = in.readLong();
        mPoiX = in.readDouble();
        mPoiY = in.readDouble();
        mPoiAddrDetail = in.readString();
        mPoiAddr = in.readString();
        mPoiShortAddr = in.readString();
        mPoiTel = in.readString();
        mPoiUrl = in.readString();
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out, int nFlags)
    {
        out.writeLong(mTmapPoiId);
        out.writeString(mTmapPoiName);
        out.writeLong(mPickatPoiId);
        out.writeDouble(mPoiX);
        out.writeDouble(mPoiY);
        out.writeString(mPoiAddrDetail);
        out.writeString(mPoiAddr);
        out.writeString(mPoiShortAddr);
        out.writeString(mPoiTel);
        out.writeString(mPoiUrl);
    }
    
    public static final Parcelable.Creator<CouponIndexPoiData> CREATOR = new Parcelable.Creator<CouponIndexPoiData>() {
        public CouponIndexPoiData createFromParcel(Parcel in)
        {
            return new CouponIndexPoiData(in);
        }
        
        public CouponIndexPoiData[] newArray(int size)
        {
            return new CouponIndexPoiData[size];
        }
    };
    
    /**
     * An inner, non-static class, so an instance can only be created through an enclosing
     * CouponIndexPoiData, as getValidPoiId does.
     */
    public class ValidId
    {
        public long mId;
        public String mType;
        
        public ValidId(long nId, String strType)
        {
            mId = nId;
            mType = strType;
        }
    }
    
    /**
     * Never returns null: a null or empty name becomes an empty string.
     */
    public String getVisiblePoiName()
    {
        String strName = null;
        
        if (mTmapPoiName != null && mTmapPoiName.length() > 0)
        {
            strName = mTmapPoiName;
        }
        else
        {
            strName = "";
        }
        
        return strName;
    }
    
    /**
     * Prefers mPoiAddrDetail, falls back to mPoiAddr, and returns an empty string when
     * StringUtil.isNull flags both.
     */
    public String getVisibleAddr()
    {
        String strVisibleAddr = "";
        if (!StringUtil.isNull(mPoiAddrDetail))
        {
            strVisibleAddr = mPoiAddrDetail;
        }
        else if (!StringUtil.isNull(mPoiAddr))
        {
            strVisibleAddr = mPoiAddr;
        }
        
        return strVisibleAddr;
    }
    
    /**
     * Returns a ValidId typed "tmap" when mTmapPoiId is positive and null otherwise, so a zero or
     * negative id, including the default 0 when the key is absent, yields null and callers must
     * check for it; mPickatPoiId is not consulted.
     */
    public ValidId getValidPoiId()
    {
        ValidId recentData = null;
        
        if (mTmapPoiId > 0)
        {
            recentData = new ValidId(mTmapPoiId, "tmap");
        }
        
        return recentData;
    }
}
