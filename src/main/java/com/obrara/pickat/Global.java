/*
 * Shared instance, reached through getInstance, that holds device, user and session facts. Most
 * getters read a value from the application Context, telephony or build info on first call and
 * cache it in a field, using null or zero to mean not yet read. setApplicationContext must run
 * before any getter that touches mApplicationContext. The user identity is rebuilt from
 * SharedPreferenceManager on demand, and initUserInfo wipes both the stored preferences and the
 * in-memory user state. saveToBundleState and loadFromBundleState write and read matching keys, so
 * the cached values can be carried through a saved-state Bundle.
 */
package com.obrara.pickat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.obrara.pickat.data.UserData;
import com.obrara.pickat.data.VersionInfoData;
import com.obrara.pickat.data.parser.AoiParserData;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.util.Base64Coder;
import com.obrara.pickat.util.StringUtil;

import java.util.Locale;
import java.util.UUID;

/**
 * 폰에 대한 정보를 가지고 있음
 */
public class Global {
	
	private final  String TAG = Global.class.getSimpleName();
	
	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static Global sInstance = new Global();
	/**
	 * Static, so it is shared across instances; it must be set before any display, telephony,
	 * package or locale getter runs.
	 */
	private static Context mApplicationContext;
	public String mClientVersion = null;
	private UserData mUserData;
	
	private boolean        mIsAoisSelectLocation = false;
	/**
	 * Derived from mMdn by setSimpleMdn and kept as an empty string rather than null.
	 */
	private String         mSimpleMdn = "";
	private int            mDisplayWidth = 0;
	private int			   mDisplayHeight;
	
	public boolean mIsNewUserAlarm = false;
	public boolean mIsBlockUser = false;
	
	public String	mOsver;
	private String	mModel;
	public String	mAppver;
	public String	mDeviceID;
	
	public int		mSdkInt;
	private String	mLocale;
	private String	mCountryIso;
	public VersionInfoData mVersionInfo; 
	
	private AoiParserData  mCurrentRegionData;
	
	/**
	 * Zero means not yet decoded; the getDefault methods fill these on first use.
	 */
	long 	mDefaultAoiId 		= 0;
	float	mDefaultLatitude	= 0;
	float	mDefaultLongitude	= 0;
	
	private String mProviderName;
	
	public static Global getInstance() {
		return sInstance;
	}
	
	public void setApplicationContext(Context context) {
		mApplicationContext = context;
	}
	
	public Context getApplicationContext() {
		return mApplicationContext;
	}
	
	public int getDisplayWidth() {
		// Zero marks the width as unread, so the metrics lookup happens once; a zero restored by
		// loadFromBundleState causes a fresh read.
		if (mDisplayWidth == 0) {
			DisplayMetrics dm = mApplicationContext.getResources().getDisplayMetrics();
			mDisplayWidth = dm.widthPixels;  
		}
		
		SmartLog.getInstance().w(TAG, "width " + mDisplayWidth);
		
		return mDisplayWidth;
	}
	
	public int getDisplayHeight() {
		if (mDisplayHeight == 0) {
			DisplayMetrics dm = mApplicationContext.getResources().getDisplayMetrics();
			mDisplayHeight = dm.heightPixels;  
		}
	
		SmartLog.getInstance().w(TAG, "Height " + mDisplayHeight);
		
		return mDisplayHeight;
	}
	
	public boolean isFullHd() {
		// Based on pixel width only: a width of 1080 returns true and 720 returns false.
		return (getDisplayWidth() >= 1080) ? true : false;
	}
	
	public float dipToPixels(float dipValue) {
		DisplayMetrics dm = mApplicationContext.getResources().getDisplayMetrics();
	    // Scales by the current screen density, so 16dp at density 3.0 gives 48px; the result is
	    // not cached, so it follows density changes.
	    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, dm);
	}	
	
	public void setUserData(UserData userData) {
		this.mUserData = userData;
	}
	
	public UserData getUserData() {
		// A missing object is replaced by an empty UserData, so callers never get null; its mId is
		// copied from the user stored in preferences when one exists.
		if (mUserData == null) {
			mUserData = new UserData();
			if (SharedPreferenceManager.getInstance().getUserData() != null) {
				mUserData.mId = SharedPreferenceManager.getInstance().getUserData().user.mId;
			}
		} else if (mUserData.mId == 0) {
			if (SharedPreferenceManager.getInstance().getUserData() != null) {
				mUserData.mId = SharedPreferenceManager.getInstance().getUserData().user.mId;
			}
		}
		
		return this.mUserData;
	}
	
	private String mMdn;
	
	public String getMdn() {
		return mMdn;
	}
	
	public void setMdn(String mdn) {
		mMdn = mdn;
		// Keeps mSimpleMdn in step with mMdn; passing null clears both.
		setSimpleMdn(mdn);
	}
	
	public void setSimpleMdn(String mdn) {
		if (StringUtil.isNull(mdn)) {
			mSimpleMdn = "";
		} else if (mdn.contains("+82")) {
			mSimpleMdn = mdn.replace("+82", "0");
		} else {
			mSimpleMdn = mdn;
		}
	}
	
	public String getSimpleMdn() {
		return mSimpleMdn;
	}
	
	public String getCountryIs() {
		// Read from the SIM; a null result is not cached and is read again on the next call.
		if (mCountryIso == null) {
			TelephonyManager tm = (TelephonyManager)mApplicationContext.getSystemService(Context.TELEPHONY_SERVICE);
			mCountryIso = tm.getSimCountryIso();
		}
		
		return mCountryIso;
	}
	public String getDeviceUUID() {
		if (mDeviceID == null) {			
			TelephonyManager tm = (TelephonyManager)mApplicationContext.getSystemService(Context.TELEPHONY_SERVICE);
			 
			String deviceId = null, simSerial = null;
			try {
				deviceId = tm.getDeviceId();
				simSerial = tm.getSimSerialNumber();
			} catch (SecurityException e) {
				// Without the privileged phone permission both stay null, as on a device without them.
			}
			// String concatenation turns a null id into the text null, so hashCode is never called
			// on a null reference.
			final String tmDevice = "" + deviceId; 
			final String tmSerial = "" + simSerial; 
			final String androidId = "" + android.provider.Settings.Secure.getString(mApplicationContext.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID); 

			// The device id hash fills the high 64 bits; the Android ID hash, shifted left 32, is
			// ORed with the serial hash (widened to long) for the low 64 bits, so the same three
			// inputs always give the same UUID string.
			UUID deviceUuid = new UUID(tmDevice.hashCode(), ((long)androidId.hashCode() << 32) | tmSerial.hashCode()); 
			mDeviceID = deviceUuid.toString();
		}
		
		return mDeviceID;
	}
	
	public String getOsver() {
		if (mOsver == null) {			
			mOsver = android.os.Build.VERSION.RELEASE;
			SmartLog.getInstance().w(TAG, "mOsver " + mOsver);
		}
		
		return mOsver;
	}
	
	public int getSdkInt() {
		// Zero means unread; SDK_INT is always positive, so the read happens only once.
		if (mSdkInt == 0) {			
			mSdkInt = android.os.Build.VERSION.SDK_INT;
			SmartLog.getInstance().w(TAG, "mSdkInt " + mSdkInt);
		}
		
		return mSdkInt;
	}
	
	public String getModel() {
		if (mModel == null) {			
			mModel = android.os.Build.MODEL;
			SmartLog.getInstance().w(TAG, "mModel " + mModel);
		}
		
		return mModel;
	}
	public String getAppVer() {		
		if (mAppver == null) {			
			PackageManager manager = mApplicationContext.getPackageManager();
			PackageInfo info = null;
			try {
				// Flag 0 asks only for the basic package fields; versionName is the only one used.
				info = manager.getPackageInfo(mApplicationContext.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				SmartLog.getInstance().e(TAG, e.getMessage());
			}
			mAppver = info.versionName;
			SmartLog.getInstance().w(TAG, "mAppver " + mAppver);
		}
		
		return mAppver;
	}
	
	public String getLocale() {
		if (mLocale == null) {
			Locale current = mApplicationContext.getResources().getConfiguration().locale;
			// Locale.toString joins language and country with an underscore, as in ko_KR.
			mLocale = current.toString();
		}
		
		return mLocale;
	}
	
	public void initUserInfo() {
		// Clears login tokens, social account ids and tokens, stored user ids and cached data,
		// then resets notification toggles, leaving state as if no one had signed in.
		SharedPreferenceManager.getInstance().setCouponAlarm(0);
		SharedPreferenceManager.getInstance().setPushCount(0);
		SharedPreferenceManager.getInstance().setPkOauthToken(null);
		SharedPreferenceManager.getInstance().setPkOauthTokenSecret(null);
		SharedPreferenceManager.getInstance().setPkDeviceId(null);
		SharedPreferenceManager.getInstance().setAgreeAd(null);
		SharedPreferenceManager.getInstance().setSnsLoginType(null);
		
		SharedPreferenceManager.getInstance().setSnsFacebookUserId(null);
		SharedPreferenceManager.getInstance().setSnsTwitterUserId(null);
		SharedPreferenceManager.getInstance().setSnsOneidUserId(null);
		SharedPreferenceManager.getInstance().setSnsFacebookAccessToken(null);
		SharedPreferenceManager.getInstance().setSnsFacebookSecretToken(null);
		SharedPreferenceManager.getInstance().setSnsTwitterAccessToken(null);
		SharedPreferenceManager.getInstance().setSnsTwitterSecretToken(null);
		SharedPreferenceManager.getInstance().setSnsOneidAccessToken(null);
		SharedPreferenceManager.getInstance().setSnsOneidSecretToken(null);
		SharedPreferenceManager.getInstance().setPkUserId(0L);
		
		SharedPreferenceManager.getInstance().setUserData(null);
		SharedPreferenceManager.getInstance().setSelectAois(null);
		SharedPreferenceManager.getInstance().setPkMiddleUserId(0L);
		
		SharedPreferenceManager.getInstance().setInterestedCategoryData("");
		SharedPreferenceManager.getInstance().setLastMainIndex(-1);
		SharedPreferenceManager.getInstance().setLatestSearchWord(null);
		
		getInstance().setMdn(null);
		
		// 수신 설정 초기화 
		SharedPreferenceManager.getInstance().setAdPushToggle(false);
		// Ad push stays off while these categories are switched back on; the friends toggle and
		// its day are cleared to null instead.
		SharedPreferenceManager.getInstance().setSignUpPushToggle(true);
		SharedPreferenceManager.getInstance().setFollowingPushToggle(true);
		SharedPreferenceManager.getInstance().setCouponPushToggle(true);
		SharedPreferenceManager.getInstance().setFriendsPushToggle(null);
		SharedPreferenceManager.getInstance().setPlacePushToggle(true);
		SharedPreferenceManager.getInstance().setReplyPushToggle(true);
		SharedPreferenceManager.getInstance().setFriendsPushDay(null);

		// Dropping the in-memory user makes the next getUserData build a fresh object, and because
		// the stored user was set to null above, its mId stays 0.
		setUserData(null);
		setMdn(null);
	}
	
	public void secedeUserInfo() {
		// Withdrawal performs exactly the same reset as initUserInfo.
		initUserInfo();
	}
	
	public void setIsAoisSelectLocation(boolean bool) {
		this.mIsAoisSelectLocation = bool;
	}
	
	public boolean getIsAoisSelectLocation() {
		return mIsAoisSelectLocation;
	}
	public void setCurrentRegionData(AoiParserData regionData) {
			// Null is ignored, so once a region is set it can only be replaced, not cleared.
			if(regionData != null)
				this.mCurrentRegionData = regionData;
	}
	
	public AoiParserData getCurrentRegionData() {
		// Returns an empty AoiParserData rather than null when nothing has been set.
		if(mCurrentRegionData == null)
			mCurrentRegionData = new AoiParserData();
		return this.mCurrentRegionData;
	}
	
	/**
	 * 현재 상태를 Bundle에 저장
	 */
	public void saveToBundleState (Bundle outState) {
		// Each key must match the one read in loadFromBundleState; the mDefault fields and
		// mMarketUrl are not written here.
		outState.putString("mClientVersion", 				 this.mClientVersion);
		outState.putParcelable("mUserData", 				 this.mUserData);
		outState.putBoolean("mIsAoisSelectLocation", 		 this.mIsAoisSelectLocation);
		outState.putString("mMDN", 							 this.mMdn);
		outState.putInt("mDisplayWidth", 					 this.mDisplayWidth);
		outState.putInt("mDisplayHeight", 					 this.mDisplayHeight);
		outState.putString("mOsver", 						 this.mOsver);
		outState.putString("mModel", 						 this.mModel);
		outState.putString("mAppver", 						 this.mAppver);
		outState.putString("mDeviceID", 					 this.mDeviceID);
		outState.putInt("mSdkInt", 						     this.mSdkInt);		
		outState.putString("mLocale", 				 		 this.mLocale);
		outState.putString("mCountryIso", 				 	 this.mCountryIso);		
		outState.putParcelable("mCurrentRegionData", 		 this.mCurrentRegionData);
		
		outState.putBoolean("mIsNewUserAlarm",				 this.mIsNewUserAlarm);
		
		outState.putString("mProviderName", this.mProviderName);
		
		outState.putParcelable("mVersionInfo", this.mVersionInfo);
		
	}
	
	/**
	 * Bundle에 저장된 상태를 복원
	 */
	public void loadFromBundleState (Bundle inState) {
		mClientVersion 			= inState.getString("mClientVersion");
		// Null or zero values restored here act as unread markers, so the lazy getters read the
		// device again.
		mUserData               = inState.getParcelable("mUserData");
		mIsAoisSelectLocation	= inState.getBoolean("mIsAoisSelectLocation");		  
		// mSimpleMdn is not saved, so it is rebuilt from the restored mMdn.
		mMdn                 	= inState.getString("mMDN");
		setSimpleMdn(mMdn);
		mDisplayWidth        	= inState.getInt("mDisplayWidth");
		mDisplayHeight          = inState.getInt("mDisplayHeight");
		mOsver                  = inState.getString("mOsver");
		mModel              	= inState.getString("mModel");
		mAppver                 = inState.getString("mAppver");
		mDeviceID               = inState.getString("mDeviceID");
		mSdkInt                 = inState.getInt("mSdkInt");		
		mLocale                 = inState.getString("mLocale");
		mCountryIso             = inState.getString("mCountryIso");		
		mCurrentRegionData      = inState.getParcelable("mCurrentRegionData");
		mIsNewUserAlarm		   = inState.getBoolean("mIsNewUserAlarm");
		mProviderName           = inState.getString("mProviderName");
		
		mVersionInfo			= inState.getParcelable("mVersionInfo");
		
	}
	
	private String getProviderNameFromDevice() {		
		TelephonyManager telephonyManager = (TelephonyManager)mApplicationContext.getSystemService(Context.TELEPHONY_SERVICE);
		// getNetworkOperator returns the numeric MCC plus MNC string, which is checked as an
		// alternative to the display name.
		String networkOperatorName = telephonyManager.getNetworkOperatorName();
		String networkOperatorID = telephonyManager.getNetworkOperator();
		
		//SKT : SKTelecom,	KT : olleh,	LG : LG U+
		if (networkOperatorName == null) {
			return "";
		} else if ("SKTelecom".equalsIgnoreCase(networkOperatorName) || "45005".equalsIgnoreCase(networkOperatorID)) {
			return "SK";
		} else if ("olleh".equalsIgnoreCase(networkOperatorName) || "45008".equalsIgnoreCase(networkOperatorID)) {
			return "KT";
		} else if ("LG U+".equalsIgnoreCase(networkOperatorName) || "45006".equalsIgnoreCase(networkOperatorID)) {
			return "LG";
		} else {
			return "ZZ";
		}
	}
	
	/**
	 * 통신사 이름을 단말에서 얻음
	 */
	public String getProviderName() {
		// Every result, including the empty string, is non-null, so the device is queried only
		// once.
		if (mProviderName == null) {
			mProviderName = getProviderNameFromDevice();
		}
		
		return mProviderName;
	}
	
	public long getDefaultAoiId() {		
		// Decodes a Base64 constant and parses it only if isNumeric accepts it; if decoding or
		// validation fails, the field stays 0 and the work repeats on each call.
		if (mDefaultAoiId <= 0) {
			String encrypt = "MTE3OTY1";
			encrypt = Base64Coder.decodeString(encrypt);
					
			if (StringUtil.isNull(encrypt) == false && isNumeric(encrypt) == true) {
				mDefaultAoiId = Long.parseLong(encrypt);
			}
			
			SmartLog.getInstance().w(TAG, "global decrypt getDefaultAoiId " + mDefaultAoiId);
		}
		
		return mDefaultAoiId;
	}
	
	public float getDefaultLatitude() {
		// Uses the same decode, validate and parse path as getDefaultAoiId; any value at or below
		// zero is treated as unset and decoded again.
		if (mDefaultLatitude <= 0) {
			String encrypt = "MzcuNTYzNzI1";
			encrypt = Base64Coder.decodeString(encrypt);
			
			if (StringUtil.isNull(encrypt) == false && isNumeric(encrypt) == true) {
				mDefaultLatitude = Float.parseFloat(encrypt);
			}
			
			SmartLog.getInstance().w(TAG, "global decrypt getDefaultLatitude " + mDefaultLatitude);
	
		}
		return mDefaultLatitude;
	}
	
	public float getDefaultLongitude() {
		// Follows the same decode, validate and parse path as the latitude.
		if (mDefaultLongitude <= 0) {
			String encrypt = "MTI2Ljk4NDQ5Ng==";
			encrypt = Base64Coder.decodeString(encrypt);
			
			if (StringUtil.isNull(encrypt) == false && isNumeric(encrypt) == true) {
				mDefaultLongitude = Float.parseFloat(encrypt);
			}
			
			SmartLog.getInstance().w(TAG, "global decrypt getDefaultLongitude " + mDefaultLongitude);
		}
		return mDefaultLongitude;
	}
	
	
	/**
	 * Returns a fixed image address that is not read from any configuration.
	 */
	public String getDefaultPickatIconUrl() {
		return "http://files.app.example/images/misc/v2_share_noimage_01.png";
	}
	
	public boolean isNumeric(String str) {
		// Accepts an optional minus, at least one digit, then an optional dot and digits: 126.5
		// and 12. pass, while .5 and 1e3 fail.
		return str.matches("^-?\\d+\\.?\\d*$");
	}
	
	private String mMarketUrl = null;
	public void setMarketUrl(String url) {
		mMarketUrl = url;
	}
	
	public String getMarketUrl() {
		// When StringUtil.isNull judges the stored URL unset, a fixed store address is returned
		// instead.
		return StringUtil.isNull(mMarketUrl) ? "http://market.android.com/details?id=com.skt.tmaphot" : mMarketUrl;
	}
}
