/*
 * Holds one store of a coupon as bound from JSON; CouponSyncData keeps a list of these and reads
 * the first one's name for its location text. The JSON keys poiX and poiY are held in mLat and
 * mLng.
 */
package com.obrara.pickat.data.coupon;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CouponStoreInfoData implements Serializable
{
    private static final long serialVersionUID = 100L;
    
    @JsonProperty("tmapPoiId") public long mPoiId = 0;
    @JsonProperty("tmapPoiName") public String mPoiName = "";
    @JsonProperty("poiAddr") public String mPoiAddr = "";
    @JsonProperty("poiAddrDetail") public String mPoiAddrDetail = "";
    @JsonProperty("abbr_address") public String mPoiShortAddr = "";
    @JsonProperty("poiX") public double mLat = 0.0;
    @JsonProperty("poiY") public double mLng = 0.0;
    @JsonProperty("poiTel") public String mPoiTel = "";
    @JsonProperty("poiUrl") public String mPoiUrl = "";
}
