/*
 * Holds one place record of the phone-number lookup flavour, filled by Jackson from JSON keys such
 * as "poi_id" and "tags", and copied between Android components as a Parcelable. Calling setTags
 * sets the partner, recommend, ads and verified display flags from the tag list. The lazy getters
 * swap a null nested object for an empty one and keep it in the field. The Parcel constructor and
 * writeToParcel share one fixed field order, so a field added to one must be added at the same
 * position in the other.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.skt.tmaphot.R;

import java.io.Serializable;
import java.util.ArrayList;

public class PhoneNumberPoiData implements Parcelable, Serializable {

    /*
     * POI
     */
    public final static String RATING_UP = "U";
    public final static String RATING_DOWN = "D";
    /**
     * Shared by Java serialization to check that the sending and receiving class match; bump it
     * when the serialized form changes incompatibly.
     */
    private static final long serialVersionUID = 100L;

    /**
     * id
     */
    @JsonProperty("poi_id")
    public long mId = 0;
    /**
     * TmapId
     */
    @JsonProperty("tmap_id")
    public long mTmapId = 0;
    /**
     * commsId
     */
    @JsonProperty("comms_id")
    public long mCommsId = 0;
    /**
     * 장소 이름
     */
    @JsonProperty("name")
    public String mName;
    /**
     * 장소 주소
     */
    @JsonProperty("address")
    public String mAddress;
    /**
     * 장소 Category
     */
    @JsonProperty("category")
    public CategoryData mCategory;
    /**
     * 장소 theme 정보
     */
    @JsonProperty("theme")
    public ThemeData mTheme;
    /**
     * main_image 정보
     */
    @JsonProperty("main_image")
    public String mMainImage;
    /**
     * Tags 정보
     */
    private ArrayList<String> tags;
    /**
     * has_coupon 정보
     */
    @JsonProperty("has_coupon")
    public boolean mHasCoupon;
    /**
     * mySelf 정보
     */
    @JsonProperty("myself")
    public MySelfData mMySelf;
    /**
     * scoreBoard 정보
     */
    private ScoreboardData scoreboard;
    /**
     * location 정보
     */
    @JsonProperty("location")
    public LocationData mLocation;
    /**
     * menu 정보
     */
    @JsonProperty("menu")
    public String mMenu;
    /**
     * insideViewUrl 정보
     */
    @JsonProperty("inside_view_url")
    public String mInsideViewUrl;
    /**
     * Has no JSON key and is not written to the Parcel, so it arrives null after unparcelling.
     */
    public String mRadius;
    /**
     * Poi phone 정보
     */
    @JsonProperty("phone")
    public String mPhone;
    /**
     * Read from the "phone_biz" key and parcelled right after mPhone.
     */
    @JsonProperty("phone_biz")
    public String mPhoneBiz;
    /**
     * is_ucp 정보
     */
    @JsonProperty("is_ucp")
    public boolean mIsUcp;
    /**
     * Poi 상세 리치 정보
     */
    @JsonProperty("rich_info")
    public ArrayList<PoiRichFieldData> mRichInfoList;
    /**
     * Poi 가격정보
     */
    @JsonProperty("price_info")
    public PoiPriceInfoData mPriceInfo;
    /**
     * 에디터 정보
     */
    @JsonProperty("user")
    public UserData mEditor;
    /**
     * 액티비티 정보
     */
    @JsonProperty("activities")
    public ActivitiesData mActivities;
    /**
     * 주소 간단 표현
     */
    @JsonProperty("abbr_address")
    public String abbr_address;
    /**
     * POI관련 서브Texts
     */
    public String mSubInfoText = "";
    /**
     * POI View type
     */
    public int mTypeBanner = 0;
    /**
     * Set only in code, not from JSON, but it is parcelled, so it survives being passed between
     * components.
     */
    public boolean mIsFakeListItemPoi = false;
    /**
     * 파트너 POI 표시를 위한 boolean
     */
    public boolean mIsPartner = false;
    /**
     * 추천 POI 표시를 위한 boolean
     */
    public boolean mIsRecommend = false;
    /**
     * Neither this flag nor mAoi below is parcelled, so both revert to their defaults (false and
     * null) in a copy rebuilt from a Parcel.
     */
    public boolean mIsMainRecommendPoi = false;
    @JsonProperty("aoi")
    public BaseAoiData mAoi;
    /**
     * 광고 POI 표시를 위한 boolean
     */
    public boolean mIsAD = false;
    /**
     * 서울 추천 POI 표시를 위한 boolean
     */
    public boolean mIsVerified = false;
    /**
     * 장소 휴일 관련
     */
    @JsonProperty("is_closed")
    public boolean mIsClosed;
    /**
     * 베네핏 정보
     */
    @JsonProperty("benefit")
    public String mBenefit = "";
    /**
     * POI 이미지 리스트
     */
    @JsonProperty("images")
    public ArrayList<PoiImageData> mImages;
    /**
     * This field and the three below are not parcelled; an unparcelled copy has null, null, false
     * and false.
     */
    public String mListViewMainImage;
    public String mThemeName = null;
    public boolean isInnerViewShow = false;
    public boolean isSelect = false;

    public PhoneNumberPoiData() {

    }

    public ArrayList<String> getTags() {
        return tags;
    }

    /**
     * Jackson calls this setter for the "tags" key, which is what turns the tag list into the
     * display flags.
     */
    @JsonProperty("tags")
    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
        setBannerTag();
    }

    /**
     * Scans every tag and sets a flag for each of "partner", "recommend", "ads" and "verified";
     * for example ["ads","verified"] sets mIsAD and mIsVerified. Flags are only ever set to true,
     * never cleared, and a null list leaves them as they are.
     */
    private void setBannerTag() {
        if (tags != null) {
            final int SIZE = tags.size();
            for (int i = 0; i < SIZE; ++i) {
                if (tags.get(i).equals("partner")) {
                    mIsPartner = true;
                }
                if (tags.get(i).equals("recommend")) {
                    mIsRecommend = true;
                }
                if (tags.get(i).equals("ads")) {
                    mIsAD = true;
                }
                if (tags.get(i).equals("verified")) {
                    mIsVerified = true;
                }
            }
        }
    }

    /**
     * Returns the list-view Seoul badge drawable id when the place is verified and mAddress
     * contains "서울"; otherwise returns 0, which the caller can treat as "no badge".
     */
    public int getVerifiedImg() {
        int icon = 0;
        if (mIsVerified && mAddress.contains("서울")) {
            icon = R.drawable.top100_patch_seoul;
        }
        return icon;
    }

    /**
     * Same test as getVerifiedImg, but returns the detail-view drawable, so both badges always
     * agree for a given place.
     */
    public int getVerifiedPoiImg() {
        int icon = 0;
        if (mIsVerified && mAddress.contains("서울")) {
            icon = R.drawable.top100_patch_seoul_poi;
        }
        return icon;
    }

    /**
     * This getter and the ones below never return null: on first call they store a new empty
     * object in the field, so later calls and writeToParcel see that same instance instead of
     * null.
     */
    public ThemeData getTheme() {
        if (mTheme == null) {
            mTheme = new ThemeData();
        }
        return mTheme;
    }

    public ScoreboardData getScoreboard() {
        if (scoreboard == null) {
            scoreboard = new ScoreboardData();
        }
        return scoreboard;
    }

    /**
     * Jackson fills the private scoreboard field through this setter for the "scoreboard" key;
     * passing null is allowed because getScoreboard replaces it lazily.
     */
    @JsonProperty("scoreboard")
    public void setScoreboard(ScoreboardData data) {
        scoreboard = data;
    }

    public CategoryData getCateroty() {
        if (mCategory == null) {
            mCategory = new CategoryData();
        }
        return mCategory;
    }

    public MySelfData getMySelf() {
        if (mMySelf == null) {
            mMySelf = new MySelfData();
        }
        return mMySelf;
    }

    public LocationData getLocation() {
        if (mLocation == null) {
            mLocation = new LocationData();
        }
        return mLocation;
    }

    public PoiPriceInfoData getPriceInfo() {
        if (mPriceInfo == null) {
            mPriceInfo = new PoiPriceInfoData();
        }
        return mPriceInfo;
    }

    public UserData getEditor() {
        if (mEditor == null) {
            mEditor = new UserData();
        }
        return mEditor;
    }

    public ActivitiesData getActivities() {
        if (mActivities == null) {
            mActivities = new ActivitiesData();
        }
        return mActivities;
    }

    /**
     * Exposes the static CREATOR for callers that need the factory without referring to the field.
     */
    public static Parcelable.Creator<PhoneNumberPoiData> getCreator() {
        return CREATOR;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any mismatch in order or read
     * method shifts every following value and can throw on the casts.
     */
    public PhoneNumberPoiData(Parcel in) {
        mId = in.readLong();
        mName = in.readString();
        mAddress = in.readString();
        mCategory = (CategoryData) in.readValue(CategoryData.class.getClassLoader());
        mTheme = (ThemeData) in.readValue(ThemeData.class.getClassLoader());
        // Here the main image is a plain string, so it is read with readString, not readValue.
        mMainImage = in.readString();
        tags = in.readArrayList(String.class.getClassLoader());
        // Boolean flags were boxed by writeValue, so they are read back as Boolean and unboxed
        // into the primitive fields.
        mHasCoupon = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mMySelf = (MySelfData) in.readValue(MySelfData.class.getClassLoader());
        scoreboard = (ScoreboardData) in.readValue(ScoreboardData.class.getClassLoader());
        mLocation = (LocationData) in.readValue(LocationData.class.getClassLoader());
        mMenu = in.readString();
        mInsideViewUrl = in.readString();
        mTmapId = in.readLong();
        mCommsId = in.readLong();
        mPhone = in.readString();
        mPhoneBiz = in.readString();
        mIsUcp = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mRichInfoList = in.readArrayList(PoiRichFieldData.class.getClassLoader());
        mPriceInfo = (PoiPriceInfoData) in.readValue(PoiPriceInfoData.class.getClassLoader());
        mEditor = (UserData) in.readValue(UserData.class.getClassLoader());
        mActivities = (ActivitiesData) in.readValue(ActivitiesData.class.getClassLoader());
        abbr_address = in.readString();
        // Overwrites the "" initializer, so mSubInfoText can become null here if null was written.
        mSubInfoText = in.readString();
        mTypeBanner = in.readInt();
        mIsFakeListItemPoi = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mIsPartner = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mIsRecommend = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mIsAD = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mIsVerified = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mIsClosed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mBenefit = in.readString();
        mImages = in.readArrayList(PoiImageData.class.getClassLoader());
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must stay identical to the Parcel constructor; nested data objects go through
     * writeValue and lists through writeList, matched by readValue and readArrayList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeString(mName);
        dest.writeString(mAddress);
        dest.writeValue(mCategory);
        dest.writeValue(mTheme);
        dest.writeString(mMainImage);
        // A null tags list is written as null and read back as null by readArrayList.
        dest.writeList(tags);
        dest.writeValue(mHasCoupon);
        dest.writeValue(mMySelf);
        dest.writeValue(scoreboard);
        dest.writeValue(mLocation);
        dest.writeString(mMenu);
        dest.writeString(mInsideViewUrl);
        dest.writeLong(mTmapId);
        dest.writeLong(mCommsId);
        dest.writeString(mPhone);
        dest.writeString(mPhoneBiz);
        dest.writeValue(mIsUcp);
        dest.writeList(mRichInfoList);
        dest.writeValue(mPriceInfo);
        dest.writeValue(mEditor);
        dest.writeValue(mActivities);
        dest.writeString(abbr_address);
        dest.writeString(mSubInfoText);
        dest.writeInt(mTypeBanner);
        dest.writeValue(mIsFakeListItemPoi);
        dest.writeValue(mIsPartner);
        dest.writeValue(mIsRecommend);
        dest.writeValue(mIsAD);
        dest.writeValue(mIsVerified);
        dest.writeValue(mIsClosed);
        dest.writeString(mBenefit);
        dest.writeList(mImages);
    }

    /**
     * Android uses this factory to rebuild single objects and arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<PhoneNumberPoiData> CREATOR = new Parcelable.Creator<PhoneNumberPoiData>() {
        @Override
        public PhoneNumberPoiData createFromParcel(Parcel in) {
            return new PhoneNumberPoiData(in);
        }

        @Override
        public PhoneNumberPoiData[] newArray(int size) {
            return new PhoneNumberPoiData[size];
        }
    };

}
