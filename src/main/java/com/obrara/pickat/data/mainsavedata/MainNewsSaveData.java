package com.obrara.pickat.data.mainsavedata;

import com.obrara.pickat.data.BaseAoiData;
import com.obrara.pickat.data.parser.GetAoisParserData;
import com.obrara.pickat.data.parser.MainFeedsParserData;

import java.io.Serializable;

/**
 * The constructor fills every field, so a fresh instance holds no null references. mSearchType
 * starts at 0.
 */
public class MainNewsSaveData implements Serializable {
    private static final long serialVersionUID = 100L;
    public MainFeedsParserData mNewsJsonObj;
    public BaseAoiData mParentAoiData; // NEWS 탭에서 상위 지역을 다 열었을 때의 정보
    public GetAoisParserData mAoiJsonObj; // 확장된 지역정보
    public int mSearchType; // parent 와 동일 지역계인지 등 어느 검색에서의 데이터인지 정의

    public MainNewsSaveData() {
        mNewsJsonObj = new MainFeedsParserData();
        mParentAoiData = new BaseAoiData();
        mAoiJsonObj = new GetAoisParserData();
        mSearchType = 0;
    }
}
