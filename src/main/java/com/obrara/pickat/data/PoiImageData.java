/*
 * Holds one image entry as Jackson maps it from JSON: an image string, a type string, and nested
 * pick, blog review and SNS user objects, any of which may be null. The object also travels
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must list
 * the five fields in the same order, or values land in the wrong fields.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PoiImageData implements Parcelable, Serializable{
    @JsonProperty("image")
    public String mImage;
    @JsonProperty("type")
    public String mType;
    @JsonProperty("pick")
    public PickData mPick;
    @JsonProperty("blog_review")
    public BlogReviewData mBlogReview;
    @JsonProperty("sns_user")
    public PoiImageSnsUserData mSnsUser;


    /**
     * Known values for mType; nothing in this class compares mType with them.
     */
    public static final String TYPE_PICK = "pick";
    public static final String TYPE_BLOG = "blog";
    public static final String TYPE_INSTAGRAM = "instagram";
    public static final String TYPE_FOURSQUARE = "foursquare";


    public PoiImageData(){
    }


    /**
     * Reads in exactly the order writeToParcel writes. The nested objects go through readValue,
     * which restores a null that writeValue stored as null.
     */
    public PoiImageData(Parcel in) {
        mImage = in.readString();
        mType = in.readString();
        mPick = (PickData)in.readValue(PickData.class.getClassLoader());
        mBlogReview = (BlogReviewData)in.readValue(BlogReviewData.class.getClassLoader());
        mSnsUser = (PoiImageSnsUserData)in.readValue(PoiImageSnsUserData.class.getClassLoader());

    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImage);
        dest.writeString(mType);
        dest.writeValue(mPick);
        dest.writeValue(mBlogReview);
        dest.writeValue(mSnsUser);
    }

    public static final Parcelable.Creator<PoiImageData> CREATOR = new Parcelable.Creator<PoiImageData>() {

        @Override
        public PoiImageData createFromParcel(Parcel in) {
            return new PoiImageData(in);
        }

        @Override
        public PoiImageData[] newArray(int size) {
            return new PoiImageData[size];
        }

    };


}
