/*
 * Holds one image record that Jackson can fill from JSON and that can be passed between Android
 * components as a Parcel or serialized. The Parcel constructor and writeToParcel form a pair:
 * fields are read back in the same order they were written, so any change to one must be mirrored
 * in the other.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ImageData implements Parcelable, Serializable {
    public int mImageId;
    public String mOrigenalPath;
    public String mEditedPath;

    @JsonProperty("image")
    public String mUrl;
    public int mListIndex;

    @JsonProperty("type")
    public String mType;

    @JsonProperty("image_1_1")
    public String image_1_1;
    @JsonProperty("image_1_2")
    public String image_1_2;
    @JsonProperty("image_2_1")
    public String image_2_1;
    @JsonProperty("image_2_2")
    public String image_2_2;

    // pick
    @JsonProperty("pick")
    public PickData mPickData;

    // blog
    @JsonProperty("blog_review")
    public BlogReviewData mBlogReview;

    // sns
    @JsonProperty("sns_user")
    public PoiImageSnsUserData mSnsUserData;

    public ImageData() {
    }

    /**
     * Sets only the local path; every other field keeps its Java default until assigned.
     */
    public ImageData(String originalPath) {
        mOrigenalPath = originalPath;
    }

    /**
     * Same as the one-argument constructor, and also stores the given order in mListIndex.
     */
    public ImageData(String originalPath, int order) {
        mOrigenalPath = originalPath;
        mListIndex = order;
    }

    /**
     * Reads fields in exactly the sequence writeToParcel writes them: two ints and four strings
     * first, then the three nested objects through readValue, which can give back null.
     */
    public ImageData(Parcel in) {
        mImageId = in.readInt();
        mUrl = in.readString();
        mOrigenalPath = in.readString();
        mEditedPath = in.readString();
        mListIndex = in.readInt();
        mType = in.readString();
        mBlogReview = (BlogReviewData)in.readValue(BlogReviewData.class.getClassLoader());
        mPickData = (PickData)in.readValue(PickData.class.getClassLoader());
        mSnsUserData = (PoiImageSnsUserData)in.readValue(SnsUserData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields written here, in this order, are the only ones the Parcel constructor
        // restores.
        dest.writeInt(mImageId);
        dest.writeString(mUrl);
        dest.writeString(mOrigenalPath);
        dest.writeString(mEditedPath);
        dest.writeInt(mListIndex);
        dest.writeString(mType);
        // writeValue stores a type marker with each nested object, so null nested objects are
        // allowed here.
        dest.writeValue(mBlogReview);
        dest.writeValue(mPickData);
        dest.writeValue(mSnsUserData);
    }

    public static final Parcelable.Creator<ImageData> CREATOR = new Parcelable.Creator<ImageData>() {
        @Override
        public ImageData createFromParcel(Parcel in) {
            return new ImageData(in);
        }

        @Override
        public ImageData[] newArray(int size) {
            return new ImageData[size];
        }
    };
}
