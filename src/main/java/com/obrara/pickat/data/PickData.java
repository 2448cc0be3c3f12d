/*
 * Holds one "pick" (a user's review of a place) as filled by Jackson from JSON and passed between
 * Android components as a Parcelable. It nests the reviewed PoiData, the editor, likers and
 * comments, and reads its scoreboard through a getter that creates an empty one when none was set.
 * The Parcel constructor and writeToParcel use the same fixed field order, including the local
 * image page index.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class PickData implements Parcelable, Serializable {

    /*
     * POI Pick
     */
    public final static String RATING_UP = "U";
    public final static String RATING_DOWN = "D";
    /**
     * Same serialization version as the other data classes; change it when the serialized form
     * changes incompatibly.
     */
    private static final long serialVersionUID = 100L;

    /**
     * id
     */
    @JsonProperty("pick_id")
    public long mId = 0;
    /**
     * Content
     */
    @JsonProperty("contents")
    public String mContents;
    /**
     * Review
     */
    @JsonProperty("review")
    public String mReview;
    /**
     * Create-at
     */
    @JsonProperty("created_at")
    public Date mCreateAt;
    /**
     * Editor
     */
    @JsonProperty("editor")
    public UserData mEditor;
    /**
     * Rating (Up or Down)
     */
    @JsonProperty("rating")
    public String mRating;
    /**
     * Poi
     */
    @JsonProperty("poi")
    public PoiData mPoi;
    /**
     * Theme
     */
    @JsonProperty("theme")
    public ThemeData mTheme;
    /**
     * ScoreBoard
     */
    private ScoreboardData scoreboard;
    @JsonProperty("images")
    public ArrayList<String> mImages;
    /**
     * 좋아요 유저 정보
     */
    @JsonProperty("likers")
    public ArrayList<UserData> mLikers;
    /**
     * 댓글 정보
     */
    @JsonProperty("comments")
    public ArrayList<CommentData> mComments;
    /**
     * 좋아요 유무
     */
    @JsonProperty("is_like")
    public boolean mIsLIke;
    /**
     * Not from JSON but parcelled, so the current image page is kept when the pick is passed on.
     */
    public int mCurrentImagesPage;
    /**
     * Not parcelled; it is null in a copy rebuilt from a Parcel.
     */
    public ArrayList<String> mListDisplayImages;
    /**
     * is_blocked 유무
     */
    @JsonProperty("blocked")
    public boolean mIsBlocked = false;

    public PickData() {

    }

    /**
     * Never returns null: an empty ScoreboardData is created on first access and kept in the
     * field.
     */
    public ScoreboardData getScoreboard() {
        if (scoreboard == null) {
            scoreboard = new ScoreboardData();
        }
        return scoreboard;
    }

    @JsonProperty("scoreboard")
    public void setScoreboard(ScoreboardData data) {
        scoreboard = data;
    }

    /**
     * Reads in the exact order of writeToParcel; note mContents comes after mIsLIke rather than
     * next to mReview, and both orders must be changed together.
     */
    public PickData(Parcel in) {
        mId = in.readLong();
        mReview = in.readString();
        // The Date was written with writeValue, so it comes back through readValue and must be
        // cast.
        mCreateAt = (Date) in.readValue(Date.class.getClassLoader());
        mEditor = (UserData) in.readValue(UserData.class.getClassLoader());
        mRating = in.readString();
        mPoi = (PoiData) in.readValue(PoiData.class.getClassLoader());
        mTheme = (ThemeData) in.readValue(ThemeData.class.getClassLoader());
        scoreboard = (ScoreboardData) in.readValue(ScoreboardData.class.getClassLoader());
        mImages = in.readArrayList(String.class.getClassLoader());
        mLikers = in.readArrayList(UserData.class.getClassLoader());
        mComments = in.readArrayList(CommentData.class.getClassLoader());
        mIsLIke = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mContents = in.readString();
        mIsBlocked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mCurrentImagesPage = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order mirrors the Parcel constructor; nested objects go through writeValue and
     * lists through writeList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeString(mReview);
        dest.writeValue(mCreateAt);
        dest.writeValue(mEditor);
        dest.writeString(mRating);
        dest.writeValue(mPoi);
        dest.writeValue(mTheme);
        dest.writeValue(scoreboard);
        dest.writeList(mImages);
        dest.writeList(mLikers);
        dest.writeList(mComments);
        dest.writeValue(mIsLIke);
        dest.writeString(mContents);
        dest.writeValue(mIsBlocked);
        dest.writeInt(mCurrentImagesPage);
    }

    /**
     * Used by Android to rebuild PickData objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<PickData> CREATOR = new Parcelable.Creator<PickData>() {
        @Override
        public PickData createFromParcel(Parcel in) {
            return new PickData(in);
        }

        @Override
        public PickData[] newArray(int size) {
            return new PickData[size];
        }
    };
}
