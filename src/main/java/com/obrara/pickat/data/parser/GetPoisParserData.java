/*
 * Holds the decoded JSON reply that lists POIs with optional banners, a category, a keyword and a
 * theme. It also carries the error and paging fields inherited from ParserData.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.BannerData;
import com.obrara.pickat.data.CategoryPoiListData;
import com.obrara.pickat.data.KeywordData;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.ThemeData;

import java.util.ArrayList;

public class GetPoisParserData extends ParserData {

    @JsonProperty("pois")
    public ArrayList<PoiData> pois;

    @JsonProperty("banners")
    public ArrayList<BannerData> mBanners;

    @JsonProperty("category")
    public CategoryPoiListData category;

    /**
     * Both flags are primitives, so a reply that omits a flag reads as false rather than as
     * absent.
     */
    @JsonProperty("is_geofenced")
    public boolean is_geofenced;
    
    @JsonProperty("has_global_pois")
    public boolean has_global_pois;

    @JsonProperty("keyword")
    public KeywordData mKeyword;
    
    @JsonProperty("theme")
    public ThemeData mTheme;
}
