/*
 * Holds one feed entry bound from JSON, together with its nested user, pick, place, theme,
 * comment, followee and coupon objects. The TYPE_ constants are String labels, while mType is
 * bound as an int from "type". Java-serializing an entry also serializes each non-null nested
 * object, so each of those types must be Serializable or writing fails with
 * NotSerializableException.
 */
package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.coupon.CouponIndexListData;

import java.io.Serializable;
import java.util.Date;

public class FeedData implements Serializable{
	private static final long serialVersionUID = 100L;
	
	public static final String TYPE_PICK = "Pick";
	public static final String TYPE_COMMENT = "Comment";
	public static final String TYPE_PICK_LIKE = "PickLike";
	public static final String TYPE_ADD_USER = "AddUser";
	public static final String TYPE_EMO_REVIEW = "EmoReview";
	public static final String TYPE_WISH_POI = "WishPoi";
	
	@JsonProperty("feed_id")
	public int mId;
	@JsonProperty("type")
	public int mType;
	@JsonProperty("theme")
	public ThemeData mThemeData;
	@JsonProperty("rating")
	public String mRating;
	@JsonProperty("user")
	public UserData mUserData;
	@JsonProperty("pick")
	public PickData mPickData;
	@JsonProperty("poi")
	public PoiData mPoiData;
	@JsonProperty("comment")
	public CommentData comment;
	@JsonProperty("deletable")
	public boolean deletable;
	@JsonProperty("followee")
	public UserData mFollowee;
	@JsonProperty("coupon")
	public CouponIndexListData mCouponData;
	/**
	 * Jackson converts "created_at" to a Date, using the date handling of the mapper that reads
	 * it.
	 */
	@JsonProperty("created_at")
	public Date mCreateAt;
	

	
	public FeedData(){
		
	}

}
