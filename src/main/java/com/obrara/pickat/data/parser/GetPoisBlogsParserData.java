/*
 * Maps the blog_reviews array of a response into mReviews; the field is null when the key is
 * absent.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.BlogReviewData;

import java.util.ArrayList;

public class GetPoisBlogsParserData extends ParserData {

    @JsonProperty("blog_reviews")
    public ArrayList<BlogReviewData>  mReviews;
}
