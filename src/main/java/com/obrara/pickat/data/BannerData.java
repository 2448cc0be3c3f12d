/*
 * Banner entry from JSON that can point to a URL, coupon, place, notice, theme, search or user,
 * passed between Android components as a Parcelable and copyable through clone(). The Parcel
 * constructor reads fields in the order writeToParcel writes them, and clone gives the copy its
 * own coupon while other object fields stay shared.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.log.SmartLog;

import java.io.Serializable;
import java.util.Date;

public class BannerData implements Parcelable, Cloneable, Serializable {
	private static final long serialVersionUID = 100L;
	public final String TAG = BannerData.class.getSimpleName();
	public static String TYPE_URL = "url";
	public static String TYPE_COUPON = "coupon";
	public static String TYPE_POI = "poi";
	public static String TYPE_NOTICE = "notice";
	public static String TYPE_PUBLIC_THEME = "public_theme";
	public static String TYPE_PRIVATE_THEME = "private_theme";
	public static String TYPE_SEARCH = "search";
	public static String TYPE_USER = "user";

	public static final Parcelable.Creator<BannerData> CREATOR = new Parcelable.Creator<BannerData>() {
		public BannerData createFromParcel(Parcel in) {
			return new BannerData(in);
		}

		public BannerData[] newArray(int size) {
			return new BannerData[size];
		}
	};

	@JsonProperty("banner_id")
	public long mId = 0;
	@JsonProperty("type")
	public int mType;
	@JsonProperty("title")
	public String mTitle;
	@JsonProperty("target")
	public String mTarget;
	@JsonProperty("image")
	public String mImage;
	@JsonProperty("link")
	public String mLink;
	@JsonProperty("coupon")
	public CouponData mCoupon;
	@JsonProperty("created_at")
	public Date mCreatedAt;

	/**
	 * Set locally for list display; it is neither mapped from JSON nor parceled.
	 */
	public String mListDisplayImage;

	public BannerData() {
	}

	public BannerData(Parcel in) {
		mId = in.readLong();
		mType = in.readInt();
		mTitle = in.readString();
		mTarget = in.readString();
		mImage = in.readString();
		mCoupon = (CouponData) in.readValue(CouponData.class.getClassLoader());
		mCreatedAt = (Date) in.readValue(Date.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(mId);
		dest.writeInt(mType);
		dest.writeString(mTitle);
		dest.writeString(mTarget);
		dest.writeString(mImage);
		dest.writeValue(mCoupon);
		dest.writeValue(mCreatedAt);
	}

	@Override
	public Object clone() {
		try {

			BannerData mBannerData = (BannerData) super.clone();

			CouponData mCoupondata = null;
			if (mCoupon != null) {

				mCoupondata = couponDataClone();

				if (mCoupondata != null) {
					mBannerData.mCoupon = mCoupondata;
				}
			}

			return mBannerData;

		} catch (CloneNotSupportedException e) {
			SmartLog.getInstance().e(TAG, "Clone Error: CloneNotSupportedException");
		} catch (Exception e) {
			SmartLog.getInstance().e(TAG, "Exception: " + e);
		}
		return null;
	}

	/**
	 * Expects mCoupon to be non-null; clone() checks that before calling.
	 */
	private CouponData couponDataClone() {

		return (CouponData) mCoupon.clone();
	}
}
