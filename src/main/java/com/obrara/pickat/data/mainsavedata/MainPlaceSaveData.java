/*
 * Serializable snapshot of the main place screen, holding the parsed place and area responses plus
 * three filter flags.
 */
package com.obrara.pickat.data.mainsavedata;

import com.obrara.pickat.data.parser.AoiParserData;
import com.obrara.pickat.data.parser.MainPlaceParserData;

import java.io.Serializable;

public class MainPlaceSaveData implements Serializable {
    private static final long serialVersionUID = 100L;
    public MainPlaceParserData mPlaceJsonObj;
    public AoiParserData mAoiJsonObj;
    public boolean mIsCoupon;// 쿠폰 확장 유무
    public boolean mIsParking;// 주차 필터 확장유무.
    public boolean mIsPopular;// 인기순, 최신순 필터 유무.
    /**
     * Coupon and parking expansion start off and popular ordering starts on, while both parsed
     * responses stay null until assigned.
     */
    public MainPlaceSaveData() {
        mIsCoupon = false;
        mIsParking = false;
        mIsPopular = true;
    }

}
