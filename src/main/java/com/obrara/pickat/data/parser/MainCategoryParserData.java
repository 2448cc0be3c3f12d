/*
 * Holds the main category reply: recommended and interested category lists, a keyword layout, and
 * a category timestamp kept as a string.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.CategoryData;
import com.obrara.pickat.data.KeywordLayoutData;

import java.io.Serializable;
import java.util.ArrayList;

public class MainCategoryParserData extends ParserData implements Serializable {

    /**
     * Changing this id breaks reading instances saved with Java serialization. Fields inherited
     * from ParserData are not written, because ParserData is not Serializable; they come back at
     * their defaults.
     */
    private static final long serialVersionUID = 100L;

    @JsonProperty("recommended_categories")
    public ArrayList<CategoryData> mRecommendedCategoryData;

    @JsonProperty("interested_categories")
    public ArrayList<CategoryData> mInterestedCategoryData;

    @JsonProperty("keyword_layout")
    public KeywordLayoutData mKeywordLayout;

    @JsonProperty("category_timestamp")
    public String mCategoryTimestamp;
}
