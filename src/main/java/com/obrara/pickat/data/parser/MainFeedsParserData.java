/*
 * Holds the main feeds reply: banners, a celebrity user list, feed entries and one offering
 * content banner.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.BannerData;
import com.obrara.pickat.data.FeedData;
import com.obrara.pickat.data.UserData;

import java.io.Serializable;
import java.util.ArrayList;

public class MainFeedsParserData extends ParserData implements Serializable {

    /**
     * Java serialization only writes this class's own fields; inherited error and paging come back
     * at their defaults after reading.
     */
    private static final long serialVersionUID = 100L;

    @JsonProperty("banners")
    public ArrayList<BannerData> mBanners;

    @JsonProperty("celebrities")
    public ArrayList<UserData> mCelebrities;

    @JsonProperty("feeds")
    public ArrayList<FeedData> mFeeds;

    @JsonProperty("offering_content")
    public BannerData mOfferingContent;

}
