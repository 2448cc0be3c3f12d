/*
 * Groups the BlogRatingData and BlogReviewData lists read from the ratings and reviews JSON keys.
 */
package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class BlogsData {
	@JsonProperty("ratings")
	public ArrayList<BlogRatingData> mRatings;
	
	@JsonProperty("reviews")
	public ArrayList<BlogReviewData> mReviews;
}
