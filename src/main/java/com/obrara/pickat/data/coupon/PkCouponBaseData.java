/*
 * Common accessors through which a list row and a synced coupon can be handled as one type;
 * CouponIndexListData returns stored fields, while CouponSyncData derives its location and status.
 */
package com.obrara.pickat.data.coupon;

public interface PkCouponBaseData
{
    public String getImgUrl();

    public String getLocation();

    public String getCouponTitle();

    public String getValidDate();
    
    public String getCouponStatus(boolean isAvailable);
    
    public boolean isMediaType();
    
    public String getPtCpId();
    
    public String getPsn();
    
    public String getPinType();
    
    public String getCouponCode();
    
    public String getCouponSrc();
    
    public String getPartnerName();
    
}
