/*
 * Holds the main place reply: recommended and popular POIs, one hot POI, popular themes,
 * suggestions, banners and a geofence flag.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.BannerData;
import com.obrara.pickat.data.MainSuggestionData;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.ThemeBaseData;

import java.io.Serializable;
import java.util.ArrayList;

public class MainPlaceParserData extends ParserData implements Serializable {

    /**
     * Java serialization skips the ParserData fields, because that base class is not Serializable.
     */
    private static final long serialVersionUID = 100L;

    @JsonProperty("recommended_pois")
    public ArrayList<PoiData> mRecommendPois;

    @JsonProperty("hot_poi")
    public PoiData mHotPoi;

    @JsonProperty("popular_themes")
    public ArrayList<ThemeBaseData> mPopularThemes;

    @JsonProperty("suggestions")
    public ArrayList<MainSuggestionData> mMainSuggestionData;

    @JsonProperty("banners")
    public ArrayList<BannerData> mBanners;

    /**
     * A primitive, so a missing key reads as false.
     */
    @JsonProperty("is_geofenced")
    public boolean mIsGeofenced;

    /**
     * Filled from the "pois" key, which is separate from "recommended_pois" above.
     */
    @JsonProperty("pois")
    public ArrayList<PoiData> mPopularPois;
}
