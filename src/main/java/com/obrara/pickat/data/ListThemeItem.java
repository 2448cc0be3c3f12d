/*
 * Contract for items shown in themed lists: name, image, type, scoreboard, span text and three
 * status flags.
 */
package com.obrara.pickat.data;

/**
 * 리스트에 들어가는  item 들
 */
public interface ListThemeItem {
    CharSequence getItemName();

    String getItemImg();

    String getItemType();

    ScoreboardData getItemSb();

    void setSpanStr(String str);

    boolean isNew();
    boolean isPartner();
    boolean isRecommend();
    
}
