/*
 * Jackson target for a coupon list response, holding a result code, a result message and the
 * coupon entries, each read from the key named in its JsonProperty.
 */
package com.obrara.pickat.data.coupon.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.coupon.CouponIndexListData;
import com.obrara.pickat.data.parser.ParserData;

import java.util.ArrayList;

public class CouponListParserData extends ParserData {

    /** 리턴값 */
    @JsonProperty("rCode")
    public String mRcode;
    @JsonProperty("rMsg")
    public String mRmsg;
    @JsonProperty("coupons")
    public ArrayList<CouponIndexListData> mCoupons;
}
