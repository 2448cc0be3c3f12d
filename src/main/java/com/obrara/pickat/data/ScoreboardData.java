/*
 * Holds a set of activity counters, mostly filled straight from JSON by Jackson. The picks,
 * up_ratings and down_ratings counts go through setters that also keep a display string capped at
 * 9999. As a Parcelable the object writes twenty values, counts plus those display strings, in one
 * order that the Parcel constructor must read back identically.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ScoreboardData implements Parcelable, Serializable {
	
	private static final long serialVersionUID = 100L;
	
	@JsonProperty("pois")
	public int mPois = 0;
	@JsonProperty("themes")
	public int mThemes = 0;
	@JsonProperty("comments")
	public int mComments = 0;
	@JsonProperty("likes")
	public int mLikes = 0;
	@JsonProperty("blog_reviews")
	public int mBlogReviews = 0;
	@JsonProperty("pickers")
	public int mPickers = 0;
	@JsonProperty("score")
	public long mScore = 0L;
	@JsonProperty("ratings")
	public long mRatings = 0L;
	@JsonProperty("images")
	public int mImageCnt = 0;
	
	
	/**
	 * mProgress is not written to the parcel, so an object rebuilt from a parcel keeps the -1 from
	 * this initializer.
	 */
	public int mProgress = -1;
	public int mPicks = 0;
	/**
	 * Display strings start as "0" to match the zero counts until a setter or the parcel sets
	 * them.
	 */
	public String mPicksStr = "" + 0;
	public int mUpRatings = 0;
	public String mUpRatingsStr = "" + 0;
	public int mDownRatings = 0;
	public String mDownRatingsStr = "" + 0;
	
	@JsonProperty("subscribed_themes")
	public int mSubscribedThemes;
	@JsonProperty("theme_subscribers")
	public int mThemeSubscribers;
	@JsonProperty("followers")
	public int mFollowers;
	@JsonProperty("followees")
	public int mFollowees;
	@JsonProperty("wishes")
	public int mWishes;
	
	/**
	 * Empty constructor for Jackson, which then fills the fields and calls the annotated setters.
	 */
	public ScoreboardData(){
		
	}
	
	public int getmPicks() {
		return mPicks;
	}
	
	@JsonProperty("picks")
	public void setmPicks(int mPicks) {
		this.mPicks = mPicks;
		if(mPicks > 9999){
			//over 4 Characters
			mPicksStr = String.valueOf(9999);
		}else{
			mPicksStr = String.valueOf(mPicks);
		}
	}
	
	public int getmUpRatings() {
		return mUpRatings;
	}
	
	@JsonProperty("up_ratings")
	public void setmUpRatings(int mUpRatings) {
		this.mUpRatings = mUpRatings;
		mUpRatingsStr = String.valueOf(mUpRatings);
		
		if(mUpRatings > 9999){
			//over 4 Characters
			mUpRatingsStr = String.valueOf(9999);
		}else{
			mUpRatingsStr = String.valueOf(mUpRatings);
		}
	}
		
	public int getmDownRatings() {
		return mDownRatings;
	}
	
	@JsonProperty("down_ratings")
	public void setmDownRatings(int mDownRatings) {
		this.mDownRatings = mDownRatings;
		if(mDownRatings > 9999){
			//over 4 Characters
			mDownRatingsStr = String.valueOf(9999);
		}else{
			mDownRatingsStr = String.valueOf(mDownRatings);
		}
	}
	
	/**
	 * Fields are read in exactly writeToParcel's order. The display strings come straight from the
	 * parcel rather than through the setters, so they stay as written.
	 */
	public ScoreboardData(Parcel in){
		mPois = in.readInt();
		mThemes = in.readInt();
		mComments = in.readInt();
		mLikes = in.readInt();
		mSubscribedThemes = in.readInt();
		mThemeSubscribers = in.readInt();
		mFollowers = in.readInt();
		mFollowees = in.readInt();
		mPicks = in.readInt();
		mPicksStr = in.readString();
		mWishes = in.readInt();
		mUpRatings = in.readInt();
		mUpRatingsStr = in.readString();
		mDownRatings = in.readInt();
		mDownRatingsStr = in.readString();
		mBlogReviews = in.readInt();
		mPickers = in.readInt();
		mScore = in.readLong();
		mRatings = in.readLong();
		mImageCnt = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mPois);
		dest.writeInt(mThemes);
		dest.writeInt(mComments);
		dest.writeInt(mLikes);
		dest.writeInt(mSubscribedThemes);
		dest.writeInt(mThemeSubscribers);
		dest.writeInt(mFollowers);
		dest.writeInt(mFollowees);
		dest.writeInt(mPicks);
		dest.writeString(mPicksStr);
		dest.writeInt(mWishes);
		dest.writeInt(mUpRatings);
		dest.writeString(mUpRatingsStr);
		dest.writeInt(mDownRatings);
		dest.writeString(mDownRatingsStr);
		dest.writeInt(mBlogReviews);
		dest.writeInt(mPickers);
		dest.writeLong(mScore);
		dest.writeLong(mRatings);
		dest.writeInt(mImageCnt);
	}

	public static final Parcelable.Creator<ScoreboardData> CREATOR = new Parcelable.Creator<ScoreboardData>() {

		@Override
		public ScoreboardData createFromParcel(Parcel in) {
			return new ScoreboardData(in);
		}

		@Override
		public ScoreboardData[] newArray(int size) {
			return new ScoreboardData[size];
		}

	};
	
	
}
