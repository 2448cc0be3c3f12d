/*
 * Holds the full detail of one coupon as Jackson binds it from JSON, each field tied to a key by
 * @JsonProperty, and is Serializable so a whole instance can be passed or stored in one piece. It
 * has no logic of its own: callers read the public fields directly, including the list of
 * AoiGroupData entries and the list of outlet records.
 */
package com.obrara.pickat.data.coupon;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.AoiGroupData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class CouponIndexDetailData implements Serializable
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
    @JsonProperty("useInform") public String mUseInform = "";
    @JsonProperty("cpImage") public String mCpImage = "";
    @JsonProperty("outLink") public String mOutLink = "";
    /**
     * Keeps this initial value whenever the key is absent from the JSON, because Jackson only
     * overwrites fields whose keys it finds.
     */
    @JsonProperty("benefitType") public String mBenefitType = "CT0205";
    
    @JsonProperty("listPrice") public int mListPrice = 0;
    @JsonProperty("salePrice") public int mSalePrice = 0;
    @JsonProperty("dcAmount") public int mDcAmount = 0;
    @JsonProperty("dcRate") public double mDcRate = 0;
    /**
     * Left null, not empty, when the key is missing, so readers must check before iterating; the
     * same holds for mPoiList below.
     */
    @JsonProperty("available_aois") public ArrayList<AoiGroupData> mAvailableAois;
    
    @JsonProperty("poiCnt") public int mPoiCnt = 0;
    @JsonProperty("issuedStatus") public String mIssuedStatus = "";
    
    @JsonProperty("pSn") public String mPsn = "";
    @JsonProperty("mediaType") public String mMediaType = "";
    @JsonProperty("ptCpId") public String mPtCpId = "";
    
    @JsonProperty("realPubCnt") public int mRealPubCnt = 0;
    @JsonProperty("notUseCpn") public String mNotUseCpn = "";
    
    @JsonProperty("poiList") public ArrayList<CouponIndexPoiData> mPoiList;
    
    @JsonProperty("tmapPoiId") public long mTmapPoiId = 0;
    @JsonProperty("tmapPoiName") public String mTmapPoiName = "";
    @JsonProperty("poiX") public double mPoiX = 0;
    @JsonProperty("poiY") public double mPoiY = 0;
    @JsonProperty("poiAddr") public String mPoiAddr = "";
    @JsonProperty("poiAddrDetail") public String mPoiAddrDetail = "";
    /**
     * Bound from the snake_case key abbr_address, unlike the camelCase keys around it.
     */
    @JsonProperty("abbr_address") public String mPoiShortAddr = "";
    @JsonProperty("poiTel") public String mPoiTel = "";
    @JsonProperty("poiUrl") public String mPoiUrl = "";
}
