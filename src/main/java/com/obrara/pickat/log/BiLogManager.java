/*
 * Builds one tab-separated analytics record for each event from a shared singleton and posts it
 * through NetworkManager. Callers fill the body fields through the setters or the public fields,
 * then call sendLog. sendLog picks the login or no-login layout by whether an OAuth token is
 * stored, sends the record, and clears the body so the next event starts empty. Header fields such
 * as app version, carrier and device key stay set across sends and are read from Global only while
 * empty. The no-login layout blanks the user and device header fields, so the next login record
 * reads them again.
 */
package com.obrara.pickat.log;

import android.os.Build;

import com.obrara.pickat.Global;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class BiLogManager {
	/**
	 * Created lazily on the first getInstance call; every later call returns this same object, so
	 * body fields set anywhere end up in the next sendLog.
	 */
	private static BiLogManager sInstance;

	/**
	 * Every column value is followed by this tab, so a record always ends with a trailing tab; a
	 * tab inside a value would shift every later column, which is why the query setters strip it.
	 */
	private static final String COLUMN_SEPARATOR = "\t";
	
	private String mTimeStamp = "";
	private final String mSessionId = "";
	private final String mCookie = "";
	private String mUvKey = "";
	private String mUserId = "";
	private String mMdnNo = "";
	private String mComTel = "";
	/**
	 * The no-login layout sets this to empty, and the login layout restores it from Build.MODEL.
	 */
	private String mPhoneModel = Build.MODEL; 
	private final String mOs = "A";
	private String mOsVer = Build.VERSION.RELEASE;
	private String mAppVer = "";
	private final String mPoc = "M";
	
	//ReadyBody		
	private String mVisitPathCd = "";
	private String mVisitPathDetail = "";
	//LoadBody		
	private String mCurrPageNm = "";
	private String mPrePageNm = "";
	private String mDisplayOrder = "";
	/**
	 * These public body fields can be written directly, bypassing the setter checks; resetBodyData
	 * clears them after each send.
	 */
	public String mPoiId = "";
	public String mThemeId = "";
	public String mCategId = "";
	public String mKeywordId = "";
	public String mAoiId = "";
	public String mPickId = "";
	public String mUserQuery = "";
	public String mCorrectedQuery = "";
	public String mPoiIdCnt = "";
	public String mCouponIdCnt = "";
	public String mThemeIdCnt = "";
	public String mCouponId = "";
	public String mQueryCallId = "";
	//ACTION Body
	public String mEventId = "";
	
	
	/**
	 * Lazy creation with no locking; callers are expected to use this accessor rather than the
	 * public constructor so all state is shared.
	 */
	public static BiLogManager getInstance() {
		if (sInstance == null) {
			sInstance = new BiLogManager();
		}

		return sInstance;
	}
	
	public BiLogManager() {
		resetBodyData();
	}
	
	public String toLoginLogString() {
		mTimeStamp = getTimeStamp();
		
		// Restore the model that a previous non-login log cleared
		if(StringUtil.isNull(mPhoneModel))
		{
			mPhoneModel = Build.MODEL;
		}
		
		// Keeps at most the first 20 characters, so a 25-character model name is sent as its first
		// 20.
		if(mPhoneModel.length() > 20 )
		{
			mPhoneModel = mPhoneModel.substring(0, 20);
		}
		
		mMdnNo = Global.getInstance().getSimpleMdn();
		// The MDN is cut to 11 characters; an empty value passes through unchanged.
		if(!StringUtil.isNull(mMdnNo) && mMdnNo.length() > 11)
		{
			mMdnNo = mMdnNo.substring(0, 11);
		}
		if(StringUtil.isNull(mUvKey))
		{
			mUvKey = Global.getInstance().getDeviceUUID();					
		}
					
		long userId = 0;
		if(Global.getInstance().getUserData() != null)
		{
			userId = Global.getInstance().getUserData().mId;
		}
		
		// An ID of 0 means no user data, and then mUserId keeps whatever value it already had.
		if(userId !=0)
		{
			mUserId = String.valueOf(userId);
		}
		
		if(StringUtil.isNull(mComTel))
		{
			mComTel = Global.getInstance().getProviderName();
		}
		
		if(StringUtil.isNull(mAppVer))
		{
			mAppVer = Global.getInstance().getAppVer(); 
		}
		
		StringBuffer b = new StringBuffer();
		// Column order here is not the same as in toNoLoginLogString, and the event ID column
		// appears only in this layout, so the receiver reads each position differently per layout.
		b.append(mTimeStamp)
		.append(COLUMN_SEPARATOR)
		.append("")
		.append(COLUMN_SEPARATOR)
		.append("")
		.append(COLUMN_SEPARATOR)
		.append(mUvKey)
		.append(COLUMN_SEPARATOR)
		.append(mUserId)
		.append(COLUMN_SEPARATOR)
		.append(mMdnNo)
		.append(COLUMN_SEPARATOR)
		.append(mComTel)
		.append(COLUMN_SEPARATOR)
		.append(mPhoneModel)
		.append(COLUMN_SEPARATOR)
		.append(mOs)
		.append(COLUMN_SEPARATOR)
		.append(mOsVer)
		.append(COLUMN_SEPARATOR)
		.append(mAppVer)
		.append(COLUMN_SEPARATOR)
		.append(mPoc)
		.append(COLUMN_SEPARATOR)
		.append(mVisitPathCd)
		.append(COLUMN_SEPARATOR)
		.append(mVisitPathDetail)
		.append(COLUMN_SEPARATOR)		
		.append(mCurrPageNm)
		.append(COLUMN_SEPARATOR)
		.append(mPrePageNm)
		.append(COLUMN_SEPARATOR)
		.append(mDisplayOrder)
		.append(COLUMN_SEPARATOR)
		.append(mPoiId)
		.append(COLUMN_SEPARATOR)
		.append(mThemeId)
		.append(COLUMN_SEPARATOR)
		.append(mPickId)
		.append(COLUMN_SEPARATOR)
		.append(mUserQuery)
		.append(COLUMN_SEPARATOR)
		.append(mPoiIdCnt)
		.append(COLUMN_SEPARATOR)
		.append(mCouponIdCnt)
		.append(COLUMN_SEPARATOR)
		.append(mThemeIdCnt)
		.append(COLUMN_SEPARATOR)		
		.append(mEventId)
		.append(COLUMN_SEPARATOR)
		.append(mCouponId)
		.append(COLUMN_SEPARATOR)
		.append(mQueryCallId)
		.append(COLUMN_SEPARATOR)
		.append(mCategId)
		.append(COLUMN_SEPARATOR)
		.append(mAoiId)
		.append(COLUMN_SEPARATOR)
		.append(mKeywordId)
		.append(COLUMN_SEPARATOR)
		.append(mCorrectedQuery)
		.append(COLUMN_SEPARATOR);
		
		SmartLog.getInstance().d("BiLog", "BiLog Login userid " + mUserId );
		SmartLog.getInstance().d("BiLog", "BiLog LoginPage " + mPrePageNm + " : " + mCurrPageNm + " : " + mDisplayOrder);
		SmartLog.getInstance().d("BiLog", "BiLog Login toString " + b.toString());
		
		return b.toString();		
	}
	
	// Without login, the user and device columns are sent empty
	public String toNoLoginLogString() {
		mTimeStamp = getTimeStamp();
		
		if(StringUtil.isNull(mAppVer))
		{
			mAppVer = Global.getInstance().getAppVer(); 
		}
		
		// These header fields are blanked on the shared instance, so they stay empty until
		// toLoginLogString fills them again.
		mUvKey = "";
		mUserId = "";	
		mMdnNo = "";
		mComTel = "";
		mPhoneModel = "";
		
		StringBuffer b = new StringBuffer();
		b.append(mTimeStamp)
		.append(COLUMN_SEPARATOR) 
		.append("") //<SERVICE>
		.append(COLUMN_SEPARATOR)
		.append("") //<SUB_SERVICE>
		.append(COLUMN_SEPARATOR)
		.append(mUvKey) //<UVKEYRPT>
		.append(COLUMN_SEPARATOR)
		.append(mUserId) //<USERID>
		.append(COLUMN_SEPARATOR)
		.append(mMdnNo) //<MDN_NO>
		.append(COLUMN_SEPARATOR)
		.append(mComTel) //<COMTEL>
		.append(COLUMN_SEPARATOR)
		.append(mPhoneModel) //<PHONEMODEL>
		.append(COLUMN_SEPARATOR)
		.append(mOs) //<OS>                                                                                                                                        
		.append(COLUMN_SEPARATOR)
		.append(mOsVer) //<OS_VER>
		.append(COLUMN_SEPARATOR)
		.append(mAppVer) //<APP_VER>
		.append(COLUMN_SEPARATOR)
		.append(mPoc) //<POC>                                                                                                                                       
		.append(COLUMN_SEPARATOR)
		.append(mVisitPathCd) //<VISIT_PATH_CD>
		.append(COLUMN_SEPARATOR)
		.append(mVisitPathDetail) //<VISIT_PATH_DETAIL>
		.append(COLUMN_SEPARATOR)
		.append(mCurrPageNm) //<CURR_PAGE_NM>
		.append(COLUMN_SEPARATOR)
		.append(mPrePageNm) //<PRE_PAGE_NM>
		.append(COLUMN_SEPARATOR)
		.append(mDisplayOrder) //<DISPLAY_ORDER>
		.append(COLUMN_SEPARATOR)
		.append(mPoiId) //<POI_ID>
		.append(COLUMN_SEPARATOR)
		.append(mThemeId) //<THEME_ID>
		.append(COLUMN_SEPARATOR)
		.append(mCategId) //<CATEG_ID>
		.append(COLUMN_SEPARATOR)
		.append(mKeywordId) //<KEYWORD_ID>
		.append(COLUMN_SEPARATOR)
		.append(mAoiId) //<AOI_ID>
		.append(COLUMN_SEPARATOR)
		.append(mPickId) //<PICK_ID>
		.append(COLUMN_SEPARATOR)
		.append(mUserQuery) //<USER_QUERY>
		.append(COLUMN_SEPARATOR)
		.append(mCorrectedQuery)
		.append(COLUMN_SEPARATOR)
		.append(mPoiIdCnt) //<POI_ID_CNT> 
		.append(COLUMN_SEPARATOR)
		.append(mCouponIdCnt) //<COUPON_ID_CNT>
		.append(COLUMN_SEPARATOR)
		.append(mThemeIdCnt) //<THEME_ID_CNT>
		.append(COLUMN_SEPARATOR)	
		.append(mCouponId) //<COUPON_ID>
		.append(COLUMN_SEPARATOR)
		.append(mQueryCallId) //<QUERY_CALL_ID>
		.append(COLUMN_SEPARATOR);

		SmartLog.getInstance().d("BiLog", "BiLog toNoLogin userid " + mUserId);
		SmartLog.getInstance().d("BiLog", "BiLog toNoLogin Page " + mPrePageNm + " : " + mCurrPageNm + " : " + mDisplayOrder);
		SmartLog.getInstance().d("BiLog", "BiLog toNoLogin toString " + b.toString());
		return b.toString();
	}
	
	private String getTimeStamp() {
		// The pattern yields 17 digits (year through milliseconds) in the fixed GMT+9 zone,
		// whatever the device zone is; Locale.US keeps the digits ASCII.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
		TimeZone gmtZone = TimeZone.getTimeZone("GMT+9");
		df.setTimeZone(gmtZone);
		GregorianCalendar calendar = new GregorianCalendar(gmtZone);
		calendar.setTimeInMillis(System.currentTimeMillis());
		return df.format(new Date()).toString();
	}
	
	public void setVisitInfo(String visitPathCd, String visitPathDetail) {
		// Values are stored as given; a null is appended to the record as the text null by
		// StringBuffer.
		mVisitPathCd = visitPathCd;
		mVisitPathDetail = visitPathDetail;
	}
	
	
	/**
	 * Each page name is a page code followed by an action code, with "0000" and "000" filling in
	 * missing parts.
	 */
	public void setPageInfo(String fromPageCd, String fromPageAction, String currPageCd, String currPageAction, String displayOrder) {
		StringBuffer sb = new StringBuffer();
		if(!StringUtil.isNull(fromPageCd))
		{
			// A previous page of START, in any letter case, leaves the buffer empty, so the action
			// below is skipped and the previous page name becomes empty even if an action was
			// passed.
			if(!fromPageCd.equalsIgnoreCase("START")) {
				sb.append(fromPageCd);
			}					
		} else {
			sb.append("0000");
		}
		
		// The action is appended only after a code or placeholder, e.g. a missing fromPageCd with
		// action "01" gives "000001", and "P100" with no action gives "P100000".
		if(!StringUtil.isNull(sb.toString())) {
			if(!StringUtil.isNull(fromPageAction)) {
				sb.append(fromPageAction);
			} else {
				sb.append("000");
			}					
		}

		mPrePageNm = sb.toString();
		
		sb = new StringBuffer();
		
		// The current page always gets both parts, e.g. code "1234" with no action gives
		// "1234000", and both missing give "0000000".
		if(!StringUtil.isNull(currPageCd)) {
			sb.append(currPageCd);
		} else {
			sb.append("0000");
		}
		
		if(!StringUtil.isNull(currPageAction)) {
			sb.append(currPageAction);
		} else {
			sb.append("000");
		}
		
		mCurrPageNm = sb.toString();
		
		// A missing display order keeps the previous value, which resetBodyData clears after each
		// send.
		if(!StringUtil.isNull(displayOrder)) {
			mDisplayOrder = displayOrder;
		}
	}
	
	public void sendLog() {
		// A stored OAuth token is the only test for the login layout; the user data from Global is
		// not checked here.
		if(!StringUtil.isNull(SharedPreferenceManager.getInstance().getPkOauthToken())) {
			NetworkManager.getInstance().sendPostBiLog(toLoginLogString());
		} else {
			NetworkManager.getInstance().sendPostBiLog(toNoLoginLogString());
		}
		
		// Only body fields are cleared, so visit info and page names must be set again before each
		// send, while the header fields persist.
		resetBodyData();
	}
	
	/**
	 * Also runs from the constructor, so every body field starts as an empty string rather than
	 * null.
	 */
	private void resetBodyData() {
		// Visit Url Body
		mVisitPathCd = "";
		mVisitPathDetail = "";
		//Page Body
		mCurrPageNm = "";
		mPrePageNm = "";
		mDisplayOrder = "";
		mPoiId = "";
		mThemeId = "";
		mCategId = "";
		mKeywordId = "";
		mAoiId = "";
		mPickId = "";
		mUserQuery = "";
		mCorrectedQuery = "";
		mPoiIdCnt = "";
		mCouponIdCnt = "";
		mThemeIdCnt = "";		
		mCouponId = "";
		mQueryCallId = "";
		mEventId = "";
	}
	
	public void setPoiId(long poiId)
	{
		// Zero or negative IDs are ignored and the column keeps its current value, which is empty
		// right after a send.
		if(poiId > 0)
		{
			mPoiId = String.valueOf(poiId);
		}
		
	}
	
	public void setThemeId(long themeId)
	{
		if(themeId > 0)
		{
			mThemeId = String.valueOf(themeId);
		}
	}
	
	public void setCategId(String categId)
	{
		if(!StringUtil.isNull(categId))
		{
			mCategId = categId;
		}
	}
	
	public void setKeywordId(long keywordId)
	{
		// Unlike setPoiId, any value is stored, so 0 is sent as "0" rather than an empty column;
		// the same holds for the aoi, pick, count and coupon setters below.
		mKeywordId = String.valueOf(keywordId);
	}
	
	public void setAoiId(long aoiId)
	{
		mAoiId = String.valueOf(aoiId);
	}
	
	public void setPickId(long pickId)
	{
		mPickId = String.valueOf(pickId);
	}
	
	public void setUserQuery(String userQuery)
	{
		if(!StringUtil.isNull(userQuery))
		{
			// Tabs are removed rather than replaced, so "a\tb" is stored as "ab"; a missing query
			// keeps the previous value.
			if(userQuery.contains(COLUMN_SEPARATOR))
			{
				mUserQuery = userQuery.replace(COLUMN_SEPARATOR, "");
			}
			else
			{
				mUserQuery = userQuery;
			}
		}
	}
	
	public void setCorrectedQuery(String correctedQuery)
	{
		if(!StringUtil.isNull(correctedQuery))
		{
			// Same rule as setUserQuery: tabs are stripped so the corrected query stays in its own
			// column.
			if(correctedQuery.contains(COLUMN_SEPARATOR))
			{
				mCorrectedQuery = correctedQuery.replace(COLUMN_SEPARATOR,"");
			}
			else
			{
				mCorrectedQuery = correctedQuery;
			}
		}
	}
	
	public void setPoiIdCnt(int poiIdCnt) {
		mPoiIdCnt = String.valueOf(poiIdCnt);
	}
	
	public void setCouponIdCnt(int couponIdCnt) {
		mCouponIdCnt = String.valueOf(couponIdCnt);
	}
	
	public void setThemeIdCnt(int themeIdCnt) {
		mThemeIdCnt = String.valueOf(themeIdCnt);
	}
	
	public void setCouponId(long couponId) {
		mCouponId = String.valueOf(couponId);
	}
	
	public void setQueryCallId(String queryCallId) {
		// Stored without tab stripping or a missing check; a null is appended as the text null.
		mQueryCallId = queryCallId;
	}
}
