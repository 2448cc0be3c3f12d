/*
 * Holds a theme list reply: base theme entries, a "call_id" string, a region as AoiData and
 * analyzed search information. All stay null when the JSON omits them.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.AoiData;
import com.obrara.pickat.data.SearchAnalyzedInfoData;
import com.obrara.pickat.data.ThemeBaseData;

import java.util.ArrayList;

public class GetThemesParserData extends ParserData {
    @JsonProperty("themes")
    public ArrayList<ThemeBaseData> mThemes;
    @JsonProperty("call_id")
    public String call_id;

    @JsonProperty("region")
    public AoiData mRegion;

    @JsonProperty("analyzed_info")
    public SearchAnalyzedInfoData analyzed_info;
}
