/*
 * Section title for the coupon list that can put a count of usable coupons into its text.
 */
package com.obrara.pickat.activity.adapter;

public class PkMyCouponTitle implements PkMyCouponItem {
    
    private String mCpnTitle;
    private boolean mIsAvailable;
    private int mAvailableSize = 0;

    public PkMyCouponTitle(String txt, boolean isAvail, int availCount) {
        mCpnTitle = txt;
        mIsAvailable = isAvail;
        mAvailableSize = availCount;
    }
    
    @Override
    public boolean isTitle() {
        return true;
    }
    
    public int getAvailSize() {
        return mAvailableSize;
    }
    
    public void setAvailSize(int size) {
        mAvailableSize = size;
    }
    
    public boolean isAvailable() {
        return mIsAvailable;
    }

    public String getCpnTitle() {
        // Available titles are treated as a format string, so "Usable %d" with size 3 gives
        // "Usable 3"; otherwise the text is returned as is.
        return mIsAvailable ? String.format(mCpnTitle, mAvailableSize) : mCpnTitle;
    }

}
