/*
 * Holds one coupon bound from JSON by Jackson, and can be copied with clone, passed through a
 * Parcel or Java-serialized. The Parcel layout follows neither the declaration order nor the JSON
 * order. The Parcel constructor and writeToParcel must therefore list the same fields in the same
 * sequence, or every later field is read from the wrong slot.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.log.SmartLog;

import java.io.Serializable;

public class CouponData implements Parcelable, Cloneable, Serializable {
    private static final long serialVersionUID = 100L;

    /**
     * Logging tag, declared per instance rather than static.
     */
    public final String TAG = CouponData.class.getSimpleName();
    
    /**
     * couponCode, mPoiType and mPoiShortAddr start as empty strings; the other String fields start
     * as null until JSON or a Parcel sets them.
     */
    @JsonProperty("couponCode")
	public String couponCode = "";
	@JsonProperty("poi_type")
	public String mPoiType ="";
	@JsonProperty("natePoiId")
	public long natePoiId = 0;
	@JsonProperty("abbr_address")
	public String mPoiShortAddr ="";
	@JsonProperty("poi_id")
	public long poiId = 0;
	@JsonProperty("couponImg")
	public String couponImg;
	@JsonProperty("target")
	public String mTarget;
	@JsonProperty("couponName")
	public String couponName;
	@JsonProperty("couponSrc")
	public String couponSrc;
	@JsonProperty("dcAmount")
	public int dcAmount;
	@JsonProperty("dcRate")
	public int dcRate;
	@JsonProperty("issueEDate")
	public String issueEDate;
	@JsonProperty("issueSDate")
	public String issueSDate;
	@JsonProperty("outLink")
	public String outLink;
	@JsonProperty("natePoiName")
	public String natePoiName;
	@JsonProperty("pickatPoiName")
	public String pickatPoiName;
	@JsonProperty("poiAddr")
	public String poiAddr;
	@JsonProperty("saleType")
	public String saleType;
	@JsonProperty("useInform")
	public String useInform;
	@JsonProperty("validEDate")
	public String validEDate;
	@JsonProperty("validSDate")
	public String validSDate;
	
    public CouponData() {
        
    }
    
    /**
     * Reads the fields in exactly the order writeToParcel writes them. natePoiId appears twice,
     * here and again after validEDate, because it is written twice; the second read yields the
     * same value.
     */
    public CouponData(Parcel in) {
        
        couponCode = in.readString();
        couponImg = in.readString();
        mTarget = in.readString();
        couponName = in.readString();
        couponSrc = in.readString();
        dcAmount = in.readInt();
        dcRate = in.readInt();
        issueEDate = in.readString();
        issueSDate = in.readString();
        outLink = in.readString();
        natePoiId = in.readLong();
        natePoiName = in.readString();
        pickatPoiName = in.readString();
        poiAddr = in.readString();
        mPoiShortAddr = in.readString();
        saleType = in.readString();
        useInform = in.readString();
        poiId = in.readLong();
        validEDate = in.readString();
        natePoiId = in.readLong();
        validSDate = in.readString();
        mPoiType = in.readString();
       
    }
    
    public static final Parcelable.Creator<CouponData> CREATOR = new Parcelable.Creator<CouponData>() {
        @Override
        public CouponData createFromParcel(Parcel in) {
            return new CouponData(in);
        }

        @Override
        public CouponData[] newArray(int size) {
            return new CouponData[size];
        }
    };
    
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the sequence the Parcel constructor reads them, including the second
     * natePoiId after validEDate. A null String round-trips as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        
        dest.writeString(couponCode);
        dest.writeString(couponImg);
        dest.writeString(mTarget);
        dest.writeString(couponName);
        dest.writeString(couponSrc);
        dest.writeInt(dcAmount);
        dest.writeInt(dcRate);
        dest.writeString(issueEDate);
        dest.writeString(issueSDate);
        dest.writeString(outLink);
        dest.writeLong(natePoiId);
        dest.writeString(natePoiName);
        dest.writeString(pickatPoiName);
        dest.writeString(poiAddr);
        dest.writeString(mPoiShortAddr);
        dest.writeString(saleType);
        dest.writeString(useInform);
        dest.writeLong(poiId);
        dest.writeString(validEDate);
        dest.writeLong(natePoiId);
        dest.writeString(validSDate);
        dest.writeString(mPoiType);
    }
    
    /**
     * Makes a shallow field copy with Object.clone, so the copy shares String references with the
     * original. Failures are logged through SmartLog and the method then returns null, so callers
     * must handle a null result.
     */
    @Override
    public Object clone() {
        try {
            return (CouponData)super.clone();
        } catch(CloneNotSupportedException e) {
           SmartLog.getInstance().e(TAG, "Clone Error:  CloneNotSupportedException"); 
        } catch(Exception e) {
           SmartLog.getInstance().e(TAG, "Exception: "+e ); 
        }
        return null;
    }
}
