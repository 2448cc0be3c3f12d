/*
 * Holds a POI search result: the matched POIs, the "call_id" string and analyzed query
 * information. Each is null when its key is absent.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.SearchAnalyzedInfoData;

import java.util.ArrayList;

public class GetSearchPoisParserData extends ParserData {

    @JsonProperty("pois")
    public ArrayList<PoiData> pois;

    @JsonProperty("call_id")
    public String call_id;

    @JsonProperty("analyzed_info")
    public SearchAnalyzedInfoData analyzed_info;
}
