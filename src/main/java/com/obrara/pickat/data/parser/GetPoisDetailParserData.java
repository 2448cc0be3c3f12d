/*
 * Jackson target for a place detail response, bundling the place with its recent picks, pickers,
 * related themes, related places, banners, blogs and products. Each field maps one top-level key
 * and stays null when that key is absent.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.BannerData;
import com.obrara.pickat.data.BlogsData;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.ProductsData;
import com.obrara.pickat.data.ThemeListData;
import com.obrara.pickat.data.UserListData;

import java.util.ArrayList;

public class GetPoisDetailParserData extends ParserData {
    
    @JsonProperty("poi")
    public PoiData                      mPoi;
    @JsonProperty("recent_picks")
    public PoiReviewParserData          mRecentPicks;
    @JsonProperty("pickers")
    public UserListData                 mPickers;
    @JsonProperty("related_themes")
    public ThemeListData                mRelatedThemds;
    /**
     * Related places use the same PoiData type as mPoi.
     */
    @JsonProperty("related_pois")
    public ArrayList<PoiData>           mRelatedPois;
    @JsonProperty("banners")
    public ArrayList<BannerData>        mBanners;
	@JsonProperty("blogs")
	public BlogsData                    mBlogs;
	@JsonProperty("products")
	public ProductsData                 mProducts;

}
