/*
 * Bundles the four parser results for one ad and exposes their fields through null-safe getters,
 * so callers never read a parser directly. When the owning parser is null, string getters return
 * an empty string and int getters return -1. getExtension is the one exception and returns the
 * extension parser as it is, null included. isParsingProblemOccured folds the parsers' own error
 * checks into one answer.
 */
package com.bratanor.objects;

import com.bratanor.http.parser.BasicInfoParser;
import com.bratanor.http.parser.ExtensionInfoParser;
import com.bratanor.http.parser.MediaFileInfoParser;
import com.bratanor.http.parser.TrackingInfoParser;

/**
 * 광고 정보
 */
public class AdInfos {
	//BasicInfo
	private BasicInfoParser basicInfo;

	//TrackingInfo
	private TrackingInfoParser trackingInfo;

	//MediaFileInfo
	private MediaFileInfoParser mediaFileInfo;

	//ExtensionInfo
	private ExtensionInfoParser extensionInfo;

	public AdInfos(BasicInfoParser basicParser,TrackingInfoParser trackingInfoParser,MediaFileInfoParser mediaFileParser, ExtensionInfoParser extensionParser) {
		basicInfo = basicParser;
		trackingInfo = trackingInfoParser;
		mediaFileInfo = mediaFileParser;
		extensionInfo = extensionParser;
	}

	public String getAdDuration() {
		if (basicInfo == null) return "";
		return basicInfo.mAdDuration;
	}

	public String getAdId() {
		if(basicInfo == null) return "";
		return basicInfo.mAdId;
	}

	public String getChargeTag() {
		if (trackingInfo == null) return "";
		return trackingInfo.mChargeTag;
	}

	public int getChargeTime() {
		if(trackingInfo == null) return -1;

		return trackingInfo.mChargeTime;
	}

	public String getEndTag() {
		if (trackingInfo == null) return "";

		return trackingInfo.mEndTag;
	}

	public String getErrorUrl() {
		if(basicInfo == null) return "";

		return basicInfo.mErrorUrl;
	}

	public ExtensionInfoParser getExtension() {

		return extensionInfo;
	}

	public String getImpressionTag() {
		if(basicInfo == null) return "";

		return basicInfo.mImpression;
	}

	public String getMediaFileUrl() {
		if(mediaFileInfo == null) return "";

		return mediaFileInfo.mMediaFileUrl;
	}

	/**
	 * Maps 1 to mQuarterTag, 2 to mHalfTag and 3 to mQuarter3Tag; any other value, such as 0 or 4,
	 * gives an empty string.
	 */
	public String getQuarterTag(int quarter) {
		if(trackingInfo == null) return "";

		String retVal = "";

		if (quarter == 1) {
			retVal = trackingInfo.mQuarterTag;
		} else if (quarter == 2) {
			retVal = trackingInfo.mHalfTag;
		} else if (quarter == 3) {
			retVal = trackingInfo.mQuarter3Tag;
		}

		return retVal;
	}
	/**
	 * Uses the same mapping as getQuarterTag but over the time fields, returning -1 for a null
	 * tracking parser or for a quarter outside 1 to 3.
	 */
	public int getQuarterTime(int quarter){
		if(trackingInfo == null) return -1;

		int retVal = -1;

		if (quarter == 1) {
			retVal = trackingInfo.mQuarterTime;
		} else if (quarter == 2) {
			retVal = trackingInfo.mHalfTime;
		} else if (quarter == 3) {
			retVal = trackingInfo.mQuarter3Time;
		}

		return retVal;
	}

	public String getSessionKey() {
		if(basicInfo == null) return "";

		return basicInfo.mSessionKey;
	}

	public String getSkipTag() {
		if (trackingInfo == null) return "";

		return trackingInfo.mSkipTag;
	}

	public String getStartTag() {
		if(trackingInfo == null) return "";

		return trackingInfo.mStartTag;
	}

	public String getVideoClickTracking() {
		if(basicInfo == null) return "";
		
		return basicInfo.mVideoClickTracking;
	}
	public String getVideoclickThrough() {
		if(basicInfo == null) return "";

		return basicInfo.mVideoClickThrough;
	}

	/**
	 * The checks run in a fixed order. An ad id of "-1" returns false before anything else, so a
	 * missing tracking or media parser is not reported in that case. Otherwise any null parser
	 * gives true, and then any parser's own problem flag gives true.
	 */
	public boolean isParsingProblemOccured() {
		if(basicInfo != null) {
			if(basicInfo.mAdId.equals("-1")) {
				// 광고 아이디가 없는 경우는 예외로 에러가 없는 걸로 처리.
				return false;
			}
		}

		if(basicInfo == null || trackingInfo == null || mediaFileInfo == null) {
			// 각 parser가 제대로 생성되지 않았을 경우 에러.
			return true;
		}

		if(basicInfo.isParsingProblemOccured() || trackingInfo.isParsingProblemOccured() ||
				mediaFileInfo.isParsingProblemOccured()) {

			return true;
		}

		return false;
	}
}
