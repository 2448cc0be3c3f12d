/*
 * Represents one coupon bound from JSON by Jackson, Serializable, and presented through
 * PkCouponBaseData. Unlike the list row type it derives some values: the location combines the
 * first store's name with the store count, and the status is worked out from the caller's
 * availability flag and the current time rather than read from the data.
 */
package com.obrara.pickat.data.coupon;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.util.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class CouponSyncData implements Serializable, PkCouponBaseData
{
    private static final long serialVersionUID = 100L;
    
    @JsonProperty("ptProdCode") public String mPtProdCode = "";
    @JsonProperty("partnerCode") public String mPartnerCode = "";
    @JsonProperty("partnerName") public String mPartnerName = "";
    @JsonProperty("cpName") public String mCpName = "";
    @JsonProperty("validSdate") public Date mValidSdate;
    @JsonProperty("validEdate") public Date mValidEdate;
    
    @JsonProperty("mediaType") public String mMediaType = "";
    @JsonProperty("ptCpId") public String mPtCpId = "";
    @JsonProperty("pSn") public String mPSn = "";
    @JsonProperty("saleType") public String mSaleType = "";
    
    @JsonProperty("issuerInform") public String mIssuerInform = "";
    @JsonProperty("applyerInform") public String mApplyerInform = "";
    @JsonProperty("useInform") public String mUseInform = "";
    @JsonProperty("listImage") public String mListImage = "";
    @JsonProperty("cpImage") public String mCpImage = "";
    @JsonProperty("issuePtImage") public String mIssuePtImage = "";
    @JsonProperty("outLink") public String mOutLink = "";
    /**
     * Bound from the JSON key mOutLink, a separate value from outLink above.
     */
    @JsonProperty("mOutLink") public String mMoutLink = "";
    
    @JsonProperty("issueStatus") public String mIssueStatus = "";
    @JsonProperty("pinType") public String mPinType = "";
    @JsonProperty("numberType") public String mNumberType = "";
    
    @JsonProperty("listPrice") public int mListPrice = 0;
    @JsonProperty("salePrice") public int mSalePrice = 0;
    @JsonProperty("guideAmount") public int mGuideAmount = 0;
    @JsonProperty("dcAmount") public int mDcAmount = 0;
    @JsonProperty("dcRate") public int mDcRate = 0;
    
    @JsonProperty("storeCount") public int mStoreCount = 0;
    /**
     * Null when the key is absent; getLocation checks for this before reading.
     */
    @JsonProperty("storeInfoData") public ArrayList<CouponStoreInfoData> mStores; 

    @Override
    public String getImgUrl()
    {
        return this.mCpImage;
    }

    /**
     * Uses the first store's name; when mStoreCount exceeds 1 it appends a suffix carrying the
     * count, so a first store "A" with a count of 3 gives "A 외 3개 지점". The count comes from
     * storeCount, not from the list size, and a null or empty list gives an empty string.
     */
    @Override
    public String getLocation()
    {
        String strLocation = "";
        if(mStores != null && mStores.size() > 0)
        {
            strLocation = mStores.get(0).mPoiName;
            if(mStoreCount > 1)
            {
                strLocation = strLocation + " 외 " + mStoreCount + "개 지점";
            }
        }
        return strLocation;
    }

    @Override
    public String getCouponTitle()
    {
        return this.mCpName;
    }

    @Override
    public String getValidDate()
    {
        return ((mValidSdate != null && mValidEdate != null)
                ? DateUtil.getDateFormat(mValidSdate, "MM.dd") + "~" + DateUtil.getDateFormat(mValidEdate, "MM.dd")
                : "");
    }

    /**
     * Returns "available" when isAvailable is true without looking at the dates; otherwise
     * "expired" if the validity end date is before now, and "used" if it is now or later. For
     * example, with isAvailable false and an end date of yesterday the result is "expired".
     */
    @Override
    public String getCouponStatus(boolean isAvailable)
    {
        SmartLog.getInstance().v("CouponSyncData", ">> getCouponStatus() " + isAvailable);
        String strStatus = "available"; // available, expired, used
        
        if(!isAvailable)
        {
            Date currentDate = new Date();
            if(mValidEdate.before(currentDate))
            {
                strStatus = "expired";
            }
            else
            {
                strStatus = "used";
            }
        }
        
        return strStatus;
    }

    @Override
    public boolean isMediaType()
    {
        // True only for "Y" in any letter case, so a missing mediaType, left as an empty string,
        // gives false.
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
        return this.mPSn;
    }

    @Override
    public String getPinType()
    {
        return this.mPinType;
    }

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
