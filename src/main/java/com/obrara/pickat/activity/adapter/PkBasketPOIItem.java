/*
 * Holds one store header in the basket: its name, id, the running total of its checked products,
 * and whether any of them is checked. The basket adapter updates it as products are toggled.
 */
package com.obrara.pickat.activity.adapter;

public class PkBasketPOIItem implements PkBasketItem {
    private String mPoiName = "";
    private int mPoiId = 0;
    private int mPurchasePrice = 0;
    private boolean mIsCheck = false;
    
    /**
     * @param poiName   POI 이름
     * @param poiId     POI ID
     * @param price     구매하는 상품의 총 금액
     */
    public PkBasketPOIItem(String poiName, int poiId, int price, boolean isCheck) {
        mPoiName = poiName;
        mPoiId = poiId;
        mPurchasePrice = price;
        mIsCheck = isCheck;
    }
    
    @Override
    public boolean isStoreSection() {
        return true;
    }
    
    public String getPoiName() {
        return mPoiName;
    }
    
    public int getPoiId() {
        return mPoiId;
    }
    
    public int getPurchasePrice() {
        return mPurchasePrice;
    }
    
    public boolean isCheck() {
        return mIsCheck;
    }
    
    /**
     * Adds a signed amount; removals pass a negative value. There is no lower bound, so the total
     * stays correct only while every removal matches an earlier addition.
     */
    public void addPurchasePrice(int price) {
        mPurchasePrice += price;
    }
    
    public void setCheck(boolean isCheck) {
        mIsCheck = isCheck;
    }
}
