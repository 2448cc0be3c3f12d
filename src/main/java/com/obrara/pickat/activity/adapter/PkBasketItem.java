package com.obrara.pickat.activity.adapter;

/**
 * Common row type so POI headers and their products can share one basket list.
 */
public interface PkBasketItem {
    /**
     * 아이템이 스토어 섹션인지 아닌지 판별한다 
     * @return true : 스토어 섹션, false : 제품 섹션
     */
    public boolean isStoreSection();
}
