/*
 * Jackson target for a single coupon detail response; mCoupon is filled from the coupon object and
 * stays null when that key is missing.
 */
package com.obrara.pickat.data.coupon.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.coupon.CouponIndexDetailData;
import com.obrara.pickat.data.parser.ParserData;

public class GetIndexCouponDetailParserData extends ParserData {

    @JsonProperty("coupon")
    public CouponIndexDetailData mCoupon;
}
