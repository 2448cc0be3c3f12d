/*
 * Holds a coupon's image, name, location and address for one list row, bound from JSON by Jackson.
 */
package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CouponListItemData {
    @JsonProperty("couponImage")
    public String couponImage;
    @JsonProperty("couponName")
    public String couponName;
    @JsonProperty("couponLocation")
    public String couponLocation;
    @JsonProperty("couponAddress")
    public String couponAddress;
    
    public CouponListItemData(){
        
    }

}
