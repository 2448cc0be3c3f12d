/*
 * Carries one coupon row of a list, filled by Jackson from JSON and passed between Android
 * components as a Parcelable, and exposes it to shared coupon code through PkCouponBaseData. The
 * Parcel constructor and writeToParcel must handle the same fields in the same order, since a
 * Parcel holds no field names; CREATOR wraps that constructor for the platform. getEditedAddress
 * derives a short address from mPoiAddr and caches it in mEditedAddr, which is neither bound from
 * JSON nor parceled, so a copy rebuilt from a Parcel derives it again on its first call.
 */
package com.obrara.pickat.data.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.util.DateUtil;

import java.io.Serializable;
import java.util.Date;

public class CouponIndexListData implements Parcelable, Serializable, PkCouponBaseData
{
    private static final long serialVersionUID = 100L;
    
    @JsonProperty("ptProdCode") public String mPtProdCode = "";
    @JsonProperty("partnerCode") public String mPartnerCode = "";
    @JsonProperty("partnerName") public String mPartnerName = "";
    @JsonProperty("cpName") public String mCpName = "";
    
    @JsonProperty("issueSdate") public Date mIssueSdate;
    @JsonProperty("issueEdate") public Date mIssueEdate;
    @JsonProperty("validSdate") public Date mValidSdate;
    @JsonProperty("validEdate") public Date mValidEdate;
    @JsonProperty("saleType") public String mSaleType = "";
    @JsonProperty("cpImage") public String mCpImage = "";
    @JsonProperty("benefitType") public String mBenefitType = "CT0205";
    
    @JsonProperty("listPrice") public int mListPrice = 0;
    @JsonProperty("salePrice") public int mSalePrice = 0;
    @JsonProperty("dcRate") public double mDcRate = 0;
    @JsonProperty("dcAmount") public int mDcAmount = 0;
    
    @JsonProperty("tmapPoiId") public long mTmapPoiId = 0;
    @JsonProperty("tmapPoiName") public String mTmapPoiName = "";
    @JsonProperty("poiX") public double mPoiX = 0;
    @JsonProperty("poiY") public double mPoiY = 0;
    @JsonProperty("poiAddr") public String mPoiAddr = "";
    @JsonProperty("abbr_address") public String mPoiShortAddr = "";
    /**
     * Lazily filled cache for getEditedAddress; null means the address has not been derived yet.
     */
    public String mEditedAddr = null;
    @JsonProperty("poiCnt") public int mPoiCnt = 0;
    @JsonProperty("ctgryId") public String mCtgryId = "";
    
    @JsonProperty("useInform") public String mUseInform = "";

    @JsonProperty("pickatPoiId") public long mPickatPoiId = 0;
    @JsonProperty("pickatPoiName") public String mPickatPoiName = "";
    
    @JsonProperty("natePoiId") public long mNatePoiId = 0;
    @JsonProperty("natePoiName") public String mNatePoiName = "";
    
    /**
     * Unlike most fields these have no initial value, so they stay null when their keys are
     * missing from the JSON.
     */
    @JsonProperty("_status") public String mStatus;
    @JsonProperty("mediaType") public String mMediaType;
    @JsonProperty("pSn") public String mPsn;
    @JsonProperty("ptCpId") public String mPtCpId;
    @JsonProperty("pinType") public String mPinType;
    
    public CouponIndexListData()
    {
        
    }
    
    /**
     * Rebuilds an instance in exactly the order writeToParcel wrote it; adding, removing or
     * reordering a field on one side only shifts every later read and corrupts the copy.
     */
    public CouponIndexListData(Parcel in)
    {
        this.mPtProdCode = in.readString();
        this.mPartnerCode = in.readString();
        this.mPartnerName = in.readString();
        this.mCpName = in.readString();
        
        // Dates go through readValue rather than a typed call, so a date written as null comes
        // back as null.
        this.mIssueSdate = (Date) in.readValue(Date.class.getClassLoader());
        this.mIssueEdate = (Date) in.readValue(Date.class.getClassLoader());
        this.mValidSdate = (Date) in.readValue(Date.class.getClassLoader());
        this.mValidEdate = (Date) in.readValue(Date.class.getClassLoader());
        this.mSaleType = in.readString();
        this.mCpImage = in.readString();
        this.mBenefitType = in.readString();
        this.mListPrice = in.readInt();
        this.mSalePrice = in.readInt();
        this.mDcRate = in.readDouble();
        this.mDcAmount = in.readInt();
        this.mTmapPoiId = in.readLong();
        this.mTmapPoiName = in.readString();
        this.mPoiX = in.readDouble();
        this.mPoiY = in.readDouble();
        this.mPoiAddr = in.readString();
        this.mPoiShortAddr = in.readString();
        this.mPoiCnt = in.readInt();
        this.mCtgryId = in.readString();
        this.mUseInform = in.readString();
        this.mPickatPoiId = in.readLong();
        this.mPickatPoiName = in.readString();
        this.mNatePoiId = in.readLong();
        this.mNatePoiName = in.readString();
        this.mStatus = in.readString();
        this.mMediaType = in.readString();
        this.mPsn = in.readString();
        this.mPtCpId = in.readString();
        this.mPinType = in.readString();
    }

    
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mPtProdCode);
        dest.writeString(mPartnerCode);
        dest.writeString(mPartnerName);
        dest.writeString(mCpName);
        
        // writeValue accepts null, so dates left unset by the JSON can still be parceled.
        dest.writeValue(mIssueSdate);
        dest.writeValue(mIssueEdate);
        dest.writeValue(mValidSdate);
        dest.writeValue(mValidEdate);
        dest.writeString(mSaleType);
        dest.writeString(mCpImage);
        dest.writeString(mBenefitType);
        dest.writeInt(mListPrice);
        dest.writeInt(mSalePrice);
        dest.writeDouble(mDcRate);
        dest.writeInt(mDcAmount);
        dest.writeLong(mTmapPoiId);
        dest.writeString(mTmapPoiName);
        dest.writeDouble(mPoiX);
        dest.writeDouble(mPoiY);
        dest.writeString(mPoiAddr);
        dest.writeString(mPoiShortAddr);
        dest.writeInt(mPoiCnt);
        dest.writeString(mCtgryId);
        dest.writeString(mUseInform);
        dest.writeLong(mPickatPoiId);
        dest.writeString(mPickatPoiName);
        dest.writeLong(mNatePoiId);
        dest.writeString(mNatePoiName);
        dest.writeString(mStatus);
        dest.writeString(mMediaType);
        dest.writeString(mPsn);
        dest.writeString(mPtCpId);
        dest.writeString(mPinType);
    }
    
    /**
     * Used by the platform to rebuild instances and arrays of this type from a Parcel; it must
     * stay public, static, final and named CREATOR.
     */
    public static final Parcelable.Creator<CouponIndexListData> CREATOR = new Parcelable.Creator<CouponIndexListData>() {
        public CouponIndexListData createFromParcel(Parcel in)
        {
            return new CouponIndexListData(in);
        }
        
        public CouponIndexListData[] newArray(int size)
        {
            return new CouponIndexListData[size];
        }
    };
    
    /**
     * Builds a display address from the dash-separated parts of mPoiAddr: with three or more parts
     * it keeps the last two joined by a space, with two it joins both, with one it keeps that
     * part. For example "A-B-C" gives "B C", "A-B" gives "A B" and "A" gives "A". A null or empty
     * mPoiAddr is copied as is; an empty result is cached, but null leaves the cache unset, so the
     * work is redone on the next call.
     */
    public String getEditedAddress()
    {
        if (mEditedAddr == null)
        {
            if (mPoiAddr != null && mPoiAddr.length() > 0)
            {
                String[] vlValue = mPoiAddr.split("-");
                int nValueSize = vlValue.length;
                
                if(nValueSize > 2)
                {
                    StringBuffer sb = new StringBuffer();
                    sb.append(vlValue[nValueSize-2]).append(" ").append(vlValue[nValueSize-1]);
                    mEditedAddr = sb.toString();
                }
                else if(nValueSize > 1)
                {
                    StringBuffer sb = new StringBuffer();
                    sb.append(vlValue[0]).append(" ").append(vlValue[1]);
                    mEditedAddr = sb.toString();
                }
                
                // Only one of the three size conditions can hold for a given split, so this
                // separate if never overrides a result set above.
                if(nValueSize == 1)
                {
                    mEditedAddr = vlValue[0];
                }
            }
            else
            {
                mEditedAddr = mPoiAddr;
            }
        }
        return mEditedAddr;
    }
    
    @Override
    public String getImgUrl()
    {
        return this.mCpImage;
    }
    
    @Override
    public String getLocation()
    {
        return this.mTmapPoiName;
    }
    
    @Override
    public String getCouponTitle()
    {
        return this.mCpName;
    }
    
    @Override
    public String getValidDate()
    {
        // Joins the start and end validity dates, each formatted by DateUtil with the MM.dd
        // pattern, with a tilde between them; if either date is null the result is an empty
        // string.
        return ((mValidSdate != null && mValidEdate != null)
                ? DateUtil.getDateFormat(mValidSdate, "MM.dd") + "~" + DateUtil.getDateFormat(mValidEdate, "MM.dd")
                : "");
    }
    
    @Override
    public String getCouponStatus(boolean isAvailable)
    {
        return this.mStatus;
    }
    
    @Override
    public boolean isMediaType()
    {
        // True only for "Y" in any letter case; null or any other value gives false.
        return "Y".equalsIgnoreCase(this.mMediaType);
    }
    
    @Override
    public String getPtCpId()
    {
        return this.mPtCpId;
    }
    
    @Override
    public String getPsn()
    {
        return this.mPsn;
    }
    
    @Override
    public String getPinType()
    {
        return this.mPinType;
    }
    
    /**
     * The coupon code exposed through the interface is the product code field, while getCouponSrc
     * below returns the partner code.
     */
    @Override
    public String getCouponCode()
    {
        return this.mPtProdCode;
    }
    
    @Override
    public String getCouponSrc()
    {
        return this.mPartnerCode;
    }
    
    @Override
    public String getPartnerName()
    {
        return this.mPartnerName;
    }
}
