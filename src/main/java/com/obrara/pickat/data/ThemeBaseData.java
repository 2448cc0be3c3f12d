package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import com.obrara.pickat.util.SpannableStringUtil;

import java.io.Serializable;

/**
 * Extends ThemeData with extra state: an index title, a total count, index and user-theme flags,
 * and a highlighted name. As a Parcelable it writes thirteen values, inherited fields first, and
 * the Parcel constructor reads them back in that order. setSpanStr builds the highlighted name,
 * and getItemName prefers it over the plain name when it is present.
 */
public class ThemeBaseData extends ThemeData implements Serializable, Parcelable {
	
	private static final long serialVersionUID = 100L;
    
	public String mIndexTitle;
	public int mThemeTotalCount;
	/**
	 * Marked transient, so Java serialization drops it, but the parcel still carries it through
	 * writeValue.
	 */
	public transient SpannableString mSpanName;
	public boolean mIsIndex = false;
    public boolean mIsUserTheme = false;
    
    private final static String TAG_PARTNER = "partner";
    private final static String TAG_RECOMMEND = "recommend";
    
    
	public ThemeBaseData() {}

	public ThemeBaseData(Parcel in) {
		mId = in.readLong();
		mName = in.readString();
		mType = in.readString();
		mPublicThemeId= in.readInt();
		mMainImage = (PoiImageData) in.readValue(PoiImageData.class.getClassLoader());
		mScoreboard = (ScoreboardData) in.readValue(ScoreboardData.class.getClassLoader());
		mSubscribed = (Boolean) in.readValue(Boolean.class.getClassLoader());
		mUser = (UserData) in.readValue(UserData.class.getClassLoader());
		mIsIndex = (Boolean) in.readValue(Boolean.class.getClassLoader());
		mIsUserTheme = (Boolean) in.readValue(Boolean.class.getClassLoader());
		mIndexTitle = in.readString();
		mThemeTotalCount = in.readInt();
		// writeValue stores the span as a CharSequence, so reading it back yields a CharSequence
		// that is rewrapped as a SpannableString; null stays null.
		CharSequence spanName = (CharSequence) in.readValue(SpannableString.class.getClassLoader());
		mSpanName = spanName != null ? new SpannableString(spanName) : null;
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
		dest.writeValue(mIsIndex);
		dest.writeValue(mIsUserTheme);
		dest.writeString(mIndexTitle);
		dest.writeInt(mThemeTotalCount);
		dest.writeValue(mSpanName);
	}
    
    @Override
    public void setSpanStr(String searchWords){
    	mSpanName = new SpannableString( searchWords + mName);
        if(mIsRecommend){
        	SpannableStringUtil.setColorSpan(mSpanName, searchWords, 0xFFE36C5D);
        }
        else{
        	SpannableStringUtil.setColorSpan(mSpanName, searchWords, 0xFF898989);
        }
    }
    
	@Override
	public CharSequence getItemName(){
		if(mSpanName != null && mSpanName.length() > 0)
			return mSpanName;
		return mName;
	}

	public static final Parcelable.Creator<ThemeBaseData> CREATOR = new Parcelable.Creator<ThemeBaseData>() {

		@Override
		public ThemeBaseData createFromParcel(Parcel in) {
			return new ThemeBaseData(in);
		}

		@Override
		public ThemeBaseData[] newArray(int size) {
			return new ThemeBaseData[size];
		}

	};
}
