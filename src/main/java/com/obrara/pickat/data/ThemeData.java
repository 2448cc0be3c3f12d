/*
 * Holds one theme as mapped by Jackson from JSON keys such as theme_id, name and scoreboard, and
 * passes it between components as a Parcelable or Serializable. Setting the tags list through
 * setTags also sets the mIsPartner and mIsRecommend flags, which the ListThemeItem methods then
 * report. The Parcel constructor and writeToParcel must handle the same fields in the same order,
 * so a new field has to go into both at the same position.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class ThemeData implements Parcelable, Serializable, ListThemeItem {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 100L;
	public static final String TYPE_PUB = "public";
	public static final String TYPE_PRI = "private";
	@JsonProperty("theme_id")
	public long mId;
	@JsonProperty("name")
	public String mName;
	@JsonProperty("type")
	public String mType;
	@JsonProperty("public_theme_id")
	public int mPublicThemeId;
	@JsonProperty("main_image")
	public PoiImageData mMainImage;
	@JsonProperty("scoreboard")
	public ScoreboardData mScoreboard;
	@JsonProperty("subscribed")
	public boolean mSubscribed;
	@JsonProperty("user")
	public UserData mUser;
	/**
	 * Has no field annotation; Jackson fills it through the annotated setTags, so the banner flags
	 * are set on load.
	 */
	private ArrayList<String> tags;
	public boolean mIsPartner = false;
	public boolean mIsRecommend = false;

	public ThemeData() {
	}

	public ArrayList<String> getTags() {
		return tags;
	}

	@JsonProperty(value = "tags")
	public void setTags(ArrayList<String> tags) {
		this.tags = tags;
		setBannerTag();
	}

	/**
	 * Checks every tag for an exact, case-sensitive match: tags ["partner", "new"] set mIsPartner
	 * to true and leave mIsRecommend unchanged. A flag is only ever set to true here and never
	 * cleared, and a null list leaves both flags as they were.
	 */
	private void setBannerTag() {
		if (tags != null) {
			for (int i = 0, size = tags.size(); i < size; i++) {
				if (tags.get(i).equals("partner")) {
					mIsPartner = true;
				} else if (tags.get(i).equals("recommend")) {
					mIsRecommend = true;
				}
			}
		}
	}

	@Override
	public boolean isPartner() {
		return mIsPartner;
	}

	@Override
	public boolean isRecommend() {
		return mIsRecommend;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; mSubscribed comes back as a
	 * boxed Boolean and the cast unboxes it.
	 */
	public ThemeData(Parcel in) {
		mId = in.readLong();
		mName = in.readString();
		mType = in.readString();
		mPublicThemeId = in.readInt();
		mMainImage = (PoiImageData) in.readValue(PoiImageData.class.getClassLoader());
		mScoreboard = (ScoreboardData) in.readValue(ScoreboardData.class.getClassLoader());
		mSubscribed = (Boolean) in.readValue(Boolean.class.getClassLoader());
		mUser = (UserData) in.readValue(UserData.class.getClassLoader());
		tags = in.createStringArrayList();
		// The flags are read back as stored, not worked out again from tags.
		mIsPartner = in.readInt() != 0;
		mIsRecommend = in.readInt() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(mId);
		dest.writeString(mName);
		dest.writeString(mType);
		dest.writeInt(mPublicThemeId);
		dest.writeValue(mMainImage);
		dest.writeValue(mScoreboard);
		dest.writeValue(mSubscribed);
		dest.writeValue(mUser);
		dest.writeStringList(tags);
		dest.writeInt(mIsPartner ? 1 : 0);
		dest.writeInt(mIsRecommend ? 1 : 0);
	}

	public static final Parcelable.Creator<ThemeData> CREATOR = new Parcelable.Creator<ThemeData>() {
		@Override
		public ThemeData createFromParcel(Parcel in) {
			return new ThemeData(in);
		}

		@Override
		public ThemeData[] newArray(int size) {
			return new ThemeData[size];
		}
	};

	@Override
	public CharSequence getItemName() {
		return mName;
	}

	@Override
	public String getItemImg() {
		// Returns null when no main image is set.
		return (mMainImage != null) ? mMainImage.mImage : null;
	}

	@Override
	public String getItemType() {
		return (mMainImage != null) ? mMainImage.mType : null;
	}

	@Override
	public ScoreboardData getItemSb() {
		return mScoreboard;
	}

	@Override
	public void setSpanStr(String str) {
	}

	@Override
	public boolean isNew() {
		return false;
	}
}
