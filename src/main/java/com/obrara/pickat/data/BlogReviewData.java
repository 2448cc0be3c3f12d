/*
 * Blog review summary from JSON (link, title, author, source, image, summary text and creation
 * date), parceled as six strings followed by the date written with writeValue.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

public class BlogReviewData implements Parcelable, Serializable {
	public static final Parcelable.Creator<BlogReviewData> CREATOR = new Parcelable.Creator<BlogReviewData>() {
		public BlogReviewData createFromParcel(Parcel in) {
			return new BlogReviewData(in);
		}

		public BlogReviewData[] newArray(int size) {
			return new BlogReviewData[size];
		}
	};
	
	@JsonProperty("link")
	public String mLink;
	
	@JsonProperty("title")
	public String mTitle;
	
	@JsonProperty("author")
	public String mAuthor;
	
	/**
	 * The JSON key is froms, not from; renaming it breaks the mapping.
	 */
	@JsonProperty("froms")
	public String mFrom;
	
	@JsonProperty("image")
	public String mImage;
	
	@JsonProperty("summary")
	public String mSummary;
	
	@JsonProperty("created_at")
	public Date mCreateAt; 
	
	public BlogReviewData() {

	}

	/**
	 * Reads in writeToParcel's order; the date goes through readValue because Parcel has no
	 * dedicated Date method, so it travels as a Serializable value.
	 */
	public BlogReviewData(Parcel in) {
		mLink = in.readString();
		mTitle = in.readString();
		mAuthor = in.readString();
		mFrom = in.readString();
		mImage = in.readString();
		mSummary = in.readString();
		mCreateAt = (Date) in.readValue(Date.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mLink);
		dest.writeString(mTitle);
		dest.writeString(mAuthor);
		dest.writeString(mFrom);
		dest.writeString(mImage);
		dest.writeString(mSummary);
		dest.writeValue(mCreateAt);
	}
}
