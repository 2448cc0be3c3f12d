/*
 * Jackson target holding the pois array of a coupon response; the list stays null when the key is
 * absent.
 */
package com.obrara.pickat.data.coupon.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.coupon.CouponIndexPoiData;
import com.obrara.pickat.data.parser.ParserData;

import java.util.ArrayList;

public class CouponPoisData extends ParserData {
    
    @JsonProperty("pois")
    public ArrayList<CouponIndexPoiData> mPois;
}
