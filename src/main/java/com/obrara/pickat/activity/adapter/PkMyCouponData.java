/*
 * Wraps a coupon record for the coupon list together with whether it is usable, whether its row is
 * open, and the row position it was made for; isTitle returns false to set it apart from
 * PkMyCouponTitle entries.
 */
package com.obrara.pickat.activity.adapter;

import com.obrara.pickat.data.coupon.PkCouponBaseData;

public class PkMyCouponData implements PkMyCouponItem {

    private PkCouponBaseData mCpnData;
    private boolean mIsAvailable;
    /**
     * Starts closed; only setOpen changes it.
     */
    private boolean mIsOpen = false;
    private int mPosition = -1;

    public PkMyCouponData(PkCouponBaseData data, boolean isAvail, int position) {
        mCpnData = data;
        mIsAvailable = isAvail;
        mPosition = position;
    }

    @Override
    public boolean isTitle() {
        return false;
    }

    public void setCouponData(PkCouponBaseData cpnData) {
        mCpnData = cpnData;
    }

    public PkCouponBaseData getCouponData() {
        return mCpnData;
    }

    public boolean isAvailable() {
        return mIsAvailable;
    }

    public void setAvailable(boolean bAvailable) {
        mIsAvailable = bAvailable;
    }
    
    public void setOpen(boolean bOpen) {
        mIsOpen = bOpen;
    }

    public boolean isOpen() {
        return mIsOpen;
    }
    
    public int getPosition() {
        return mPosition;
    }

}
