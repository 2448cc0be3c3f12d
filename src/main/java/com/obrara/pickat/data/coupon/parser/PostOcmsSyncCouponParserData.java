/*
 * Maps a coupon sync response into a total count plus lists of available and unavailable coupons.
 */
package com.obrara.pickat.data.coupon.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.coupon.CouponSyncData;
import com.obrara.pickat.data.parser.ParserData;

import java.util.ArrayList;

public class PostOcmsSyncCouponParserData extends ParserData {
    @JsonProperty("total_count")
    public int mTotalCount;

    /**
     * Both lists start empty, so an omitted key leaves an empty list rather than null.
     */
    @JsonProperty("available_coupons")
    public ArrayList<CouponSyncData> mAvailableCoupons = new ArrayList<CouponSyncData>();

    @JsonProperty("unavailable_coupons")
    public ArrayList<CouponSyncData> mUnAvailableCoupons = new ArrayList<CouponSyncData>();
}
