package com.obrara.pickat.activity.adapter;

/**
 * 상품 아이템 클래스
 */
public class PkBasketProductItem implements PkBasketItem{
    private PkBasketPOIItem mPoiItem;   // 등록 구분을 위한 장소 아이템
    private String mProductName;        // 상품명
    private int mPrePrice;              // 기존 상품 가격
    private int mPrice;                 // 상품 가격
    private int mQuantity;              // 수량
    private boolean mCheck;             // CheckBox 또는 RadioButton 체크 박스
    
    /**
     * @param poiItem 등록 구분을 위한 장소 아이템
     * @param pdtName 상품 명
     * @param prePrice 기존 상품 가격
     * @param price 상품 가격
     * @param quantity 수량
     * @param checked CheckBox 또는 RadioButton 체크 박스
     */
    public PkBasketProductItem(PkBasketPOIItem poiItem, String pdtName, int prePrice, int price, int quantity, boolean checked){
        this.mPoiItem = poiItem;
        this.mProductName = pdtName;
        this.mPrePrice = prePrice;
        this.mPrice = price;
        this.mQuantity = quantity;
        this.mCheck = checked;
    }
    
    public PkBasketPOIItem getPoiItem() {
        return mPoiItem;
    }

    public String getProductName() {
        return mProductName;
    }

    public int getPrePrice() {
        return mPrePrice;
    }

    public int getPrice() {
        return mPrice;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public boolean isCheck() {
        return mCheck;
    }
    
    /**
     * The line total is the current price times the quantity, with the previous price ignored. For
     * example, 3500 × 3 gives 10500. The multiplication is on ints, so very large values wrap
     * around without any error.
     */
    public int getProductTotalPrice(){
        return mPrice * mQuantity;
    }
    
    public void setCheck(boolean checked){
        mCheck = checked;
    }
    
    public void setQuantity(int quantity){
        mQuantity = quantity;
    }
    
    @Override
    public boolean isStoreSection() {
        return false;
    }
}
