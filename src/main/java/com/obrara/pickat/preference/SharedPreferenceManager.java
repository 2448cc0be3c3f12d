/*
 * Wraps the app's default SharedPreferences in one shared instance and gives typed getters and
 * setters for the app's persisted values: server selection, login and social tokens, user ids,
 * last known location, cached server JSON, category lists, recent search words, tooltip flags and
 * push toggles. init must run first, since every accessor uses the preferences handle it assigns.
 * Each setter opens its own editor and commits at once, so each call is a separate synchronous
 * write. Several setters remove the key for a null, zero or negative argument, and the matching
 * getter's default then comes back. Cached JSON strings are parsed back into parser objects on
 * read, with parse errors ignored.
 */
package com.obrara.pickat.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.obrara.pickat.Global;
import com.obrara.pickat.data.CategoryData;
import com.obrara.pickat.data.LastLocationData;
import com.obrara.pickat.data.parser.AoiParser;
import com.obrara.pickat.data.parser.AoiParserData;
import com.obrara.pickat.data.parser.CategoryParser;
import com.obrara.pickat.data.parser.GetAoisParser;
import com.obrara.pickat.data.parser.GetUserParser;
import com.obrara.pickat.data.parser.GetUserParserData;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class SharedPreferenceManager {

    private static final String TAG = SharedPreferenceManager.class.getSimpleName();
    /**
     * Created eagerly when the class loads; callers reach it through getInstance. The constructor
     * is public, so a separately built instance has its own unset preferences handle.
     */
    private static SharedPreferenceManager mInstance = new SharedPreferenceManager();
    /**
     * The string values below are the names under which data is stored on the device. Changing a
     * value makes existing saved data unreachable under the new name, even if the constant keeps
     * its name.
     */
    private final String GCM_REGISTER_ID = "GCM_REGISTER_ID";
    private final String COUPON_ALARM = "COUPON_ALAM";
    private final String SERVER_TYPE = "SERVER_TYPE_V2";
    private final String SERVER_OPTION = "SERVER_OPTION_V2";
    private final String CS_SERVER_TYPE = "CS_SERVER_TYPE_V2";
    private final String PUSH_COUNT = "PUSH_COUNT";
    private final String PICKAT_OAUTH_TOKEN = "PICKAT_OAUTH_TOKEN";
    private final String PICKAT_OAUTH_TOKEN_SECRET = "PICKAT_OAUTH_TOKEN_SECRET";
    private final String PID = "PID";
    private final String AGREE_TERMS = "AGREE_TERMS";
    private final String PK_DEVICE_ID = "PK_DEVICE_ID";
    private final String AGREE_AD = "AGREE_AD";
    private final String SNS_LOGIN_TYPE = "SNS_LOGIN_TYPE";
    private final String PRIVACY_USAGE = "PRIVACY_USAGE";

    /*SNS Tokens*/
    private final String SNS_FACEBOOK_USER_ID = "SNS_FACEBOOK_USER_ID";
    private final String SNS_TWITTER_USER_ID = "SNS_TWITTER_USER_ID";
    private final String SNS_ONEID_USER_ID = "SNS_ONEID_USER_ID";
    private final String SNS_FACEBOOK_WRITE_IS_ON = "SNS_FACEBOOK_WRITE_IS_ON";
    private final String SNS_TWITTER_WRITE_IS_ON = "SNS_TWITTER_WRITE_IS_ON";
    private final String SNS_FACEBOOK_ACCESS_TOKEN = "SNS_FACEBOOK_ACCESS_TOKEN";
    private final String SNS_FACEBOOK_SECRET_TOKEN = "SNS_FACEBOOK_SECRET_TOKEN";
    private final String SNS_TWITTER_ACCESS_TOKEN = "SNS_TWITTER_ACCESS_TOKEN";
    private final String SNS_TWITTER_SECRET_TOKEN = "SNS_TWITTER_SECRET_TOKEN";
    private final String SNS_ONEID_ACCESS_TOKEN = "SNS_ONEID_ACCESS_TOKEN";
    private final String SNS_ONEID_SECRET_TOKEN = "SNS_ONEID_SECRET_TOKEN";

    /*App Personal Setting*/
    private final String PK_USER_ID = "PK_USER_ID";
    private final String PK_USER_DATA = "PK_USER_DATA";
    private final String PK_MIDDLE_USER_ID = "PK_MIDDLE_USER_ID";
    private final String LATEST_SEARCH_WORD = "LATEST_SEARCH_WORD";
    private final String PK_SELECT_AOIS = "PK_SELECT_AOIS";

    /*Last Setting*/
    private final String LAST_MAIN_INDEX = "LAST_MAIN_INDEX";
    private final String LAST_AOI_ID = "LAST_REGION_ID";
    private final String LAST_AOIS_DATA = "LAST_AOIS_DATA";
    private final String LAST_AOI_PARENTS_ID = "LAST_PARENTS_AOI_ID";
    private final String LAST_AOI_PARENTS_ADDRESS = "LAST_PARENTS_ADDRESS";
    private final String LAST_AOI_PARENTS_CITY_DATA = "LAST_AOI_PARENTS_CITY_DATA";
    private final String LAST_ADDRESS = "LAST_ADDRESS";
    private final String LAST_AOI_ID_LAT = "LAST_AOI_ID_LAT";
    private final String LAST_AOI_ID_LNG = "LAST_AOI_ID_LNG";
    private final String LAST_LAT = "LAST_LAT";
    private final String LAST_LNG = "LAST_LNG";

    /*Setting*/
    private final String INTERESTD_CATEGORY_DATA = "INTERESTD_CATEGORY_DATA";
    private final String RECOMMENDED_CATEGORY_DATA = "RECOMMENDED_CATEGORY_DATA";
    private final String USER_LEVEL = "USER_LEVEL";

    /*MainPopUp*/
    private final String MAIN_POP_UP_DATE = "MAIN_POP_UP";
    private final String MAIN_POPUP_ID = "MAIN_POPUP_ID";
    private final String MAIN_ALARM_POP_UP = "ALARM_POP_UP";

    /*Syrup Info.*/
    private final String SYRUP_OWPMEMBER_ID = "OWP_MEMBER_ID";

    /*Push notification settings*/
    private final String REPLY_PUSH_TOGGLE = "REPLY_PUSH_TOGGLE";
    private final String PLACE_PUSH_TOGGLE = "PLACE_PUSH_TOGGLE";
    private final String FRIENDS_PUSH_TOGGLE = "FRIENDS_PUSH_TOGGLE";
    private final String FRIENDS_PUSH_DAY = "FRIENDS_PUSH_DAY";
    private final String COUPON_PUSH_TOGGLE = "COUPON_PUSH_TOGGLE";
    private final String FOLLOWING_PUSH_TOGGLE = "FOLLOWING_PUSH_TOGGLE";
    private final String SIGNUP_PUSH_TOGGLE = "SIGNUP_PUSH_TOGGLE";
    private final String AD_PUSH_TOGGLE = "AD_PUSH_TOGGLE";

    private static final String COUNT_BASKET_PRODUCT = "COUNT_BASKET_PRODUCT";
    /*TOOLTIPS*/
    public static final String TOOLTIP_ID_CATEGORY = "TOOLTIP_ID_CATEGORY";
    public static final String TOOLTIP_ID_LEVEL_UP = "TOOLTIP_ID_LEVEL_UP";
    public static final String TOOLTIP_ID_MAP_LIST = "TOOLTIP_ID_MAP_LIST";
    public static final String TOOLTIP_ID_LEFT_MENU = "TOOLTIP_ID_LEFT_MENU";
    public static final String TOOLTIP_ID_POI_PICK = "TOOLTIP_ID_POI_PICK";

    /**
     * Null until init is called. Every getter and setter dereferences it, so calling one before
     * init throws a NullPointerException.
     */
    private SharedPreferences mPreferences;
    /**
     * Reassigned by each init call. The setters below make a fresh editor per call and do not use
     * this one.
     */
    private SharedPreferences.Editor mEditor = null;

    public SharedPreferenceManager() {
    };

    /**
     * Always returns the same instance created at class load, whether or not init has been called
     * on it.
     */
    public static SharedPreferenceManager getInstance() {
        return mInstance;
    }

    /**
     * The preferences handle is fetched only on the first call, so later calls with another
     * Context keep the first handle. The editor is recreated on every call.
     */
    public void init(Context ctx) {
        if (mPreferences == null)
            mPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        mEditor = mPreferences.edit();
    }

    /**
     * Lets callers check that init has run before they use any accessor that needs the preferences
     * handle.
     */
    public boolean isInit() {
        return mPreferences != null;
    }

    public void setServerType(int set) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(SERVER_TYPE, set);

        editor.commit();
    }

    public int getServerType() {
        // Returns 1 when nothing is stored; getCsServerType falls back to 0 instead.
        return mPreferences.getInt(SERVER_TYPE, 1);
    }

    public void setServerOption(ArrayList<String> options) {
        SharedPreferences.Editor editor = mPreferences.edit();

        // A null or empty list removes the key, so getServerOption then returns null rather than
        // an empty list.
        if (options == null || options.size() == 0) {
            editor.remove(SERVER_OPTION);
        } else {
            // Copying into a set drops duplicates and loses order. For example, ["a","b","a"] is
            // stored as {"a","b"}.
            Set<String> set = new HashSet<String>();
            set.addAll(options);
            editor.putStringSet(SERVER_OPTION, set);
        }
        editor.commit();
    }

    /**
     * Rebuilds a list from the stored set, so element order follows the set's iteration order, not
     * the order that was saved. Returns null when the key is absent.
     */
    public ArrayList<String> getServerOption() {
        Set<String> set = mPreferences.getStringSet(SERVER_OPTION, null);
        if (set != null) {
            return new ArrayList<String>(set);
        } else {
            return null;
        }
    }

    public void setCsServerType(int set) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(CS_SERVER_TYPE, set);

        editor.commit();
    }

    public int getCsServerType() {
        return mPreferences.getInt(CS_SERVER_TYPE, 0);
    }

    public void setCouponAlarm(int alarm) {
        SharedPreferences.Editor editor = mPreferences.edit();
        // Zero is treated as "no alarm" and removes the key. The getter's default of 0 then gives
        // the same value back, so storage holds only non-zero values. setPushCount, setPkUserId
        // and setPkMiddleUserId follow the same rule.
        if (alarm == 0) {
            editor.remove(COUPON_ALARM);
        } else {
            editor.putInt(COUPON_ALARM, alarm);
        }

        editor.commit();
    }

    public int getCouponAlarm() {
        return mPreferences.getInt(COUPON_ALARM, 0);
    }

    public String getGCMId() {
        return mPreferences.getString(GCM_REGISTER_ID, null);
    }

    /**
     * A null id removes the key, so getGCMId returns null afterwards. Any non-null string,
     * including an empty one, is stored as given.
     */
    public void setGCMId(String id) {
        SharedPreferences.Editor editor = mPreferences.edit();
        if (id == null) {
            editor.remove(GCM_REGISTER_ID);
        } else {
            editor.putString(GCM_REGISTER_ID, id);
        }

        editor.commit();
    }

    public void setPushCount(int count) {
        SharedPreferences.Editor editor = mPreferences.edit();
        if (count == 0) {
            editor.remove(PUSH_COUNT);
        } else {
            editor.putInt(PUSH_COUNT, count);
        }

        editor.commit();
    }

    public int getPushCount() {
        return mPreferences.getInt(PUSH_COUNT, 0);
    }

    /**
     * Unlike the zero-removing setters, this stores 0 as a real entry. Reading it back still gives
     * 0, the same as when nothing is stored.
     */
    public void setPID(int pid) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(PID, pid);
        editor.commit();
    }

    public int getPID() {
        return mPreferences.getInt(PID, 0);
    }

    public void setLastMainIndex(int index) {
        SharedPreferences.Editor editor = mPreferences.edit();
        // Negative indexes clear the key, and the getter then falls back to 1. For example,
        // setLastMainIndex(-1) followed by getLastMainIndex() returns 1, not 0.
        if (index < 0) {
            editor.remove(LAST_MAIN_INDEX);
        } else {
            editor.putInt(LAST_MAIN_INDEX, index);
        }
        editor.commit();
    }

    public int getLastMainIndex() {
        return mPreferences.getInt(LAST_MAIN_INDEX, 1);
    }

    public String getPkOauthToken() {
        return mPreferences.getString(PICKAT_OAUTH_TOKEN, null);
    }

    /**
     * The token and its secret are stored under separate keys by separate setters, so each call
     * commits one of them independently.
     */
    public void setPkOauthToken(String token) {
        SharedPreferences.Editor editor = mPreferences.edit();

        if (token == null) {
            editor.remove(PICKAT_OAUTH_TOKEN);
        } else {
            editor.putString(PICKAT_OAUTH_TOKEN, token);
        }

        editor.commit();
    }

    public String getPkOauthTokenSecret() {
        return mPreferences.getString(PICKAT_OAUTH_TOKEN_SECRET, null);
    }

    public void setPkOauthTokenSecret(String secret) {
        SharedPreferences.Editor editor = mPreferences.edit();

        if (secret == null) {
            editor.remove(PICKAT_OAUTH_TOKEN_SECRET);
        } else {
            editor.putString(PICKAT_OAUTH_TOKEN_SECRET, secret);
        }

        editor.commit();
    }

    public long getPkUserId() {
        return mPreferences.getLong(PK_USER_ID, 0);
    }

    public void setPkUserId(long userId) {
        SharedPreferences.Editor editor = mPreferences.edit();

        if (userId == 0) {
            editor.remove(PK_USER_ID);
        } else {
            editor.putLong(PK_USER_ID, userId);
        }

        editor.commit();
    }

    public long getPkMiddleUserId() {
        return mPreferences.getLong(PK_MIDDLE_USER_ID, 0);
    }

    public void setPkMiddleUserId(long userId) {
        SharedPreferences.Editor editor = mPreferences.edit();

        if (userId == 0) {
            editor.remove(PK_MIDDLE_USER_ID);
        } else {
            editor.putLong(PK_MIDDLE_USER_ID, userId);
        }

        editor.commit();
    }

    public void setLastGpsLat(float lat) {
        SharedPreferences.Editor editor = mPreferences.edit();

        editor.putFloat(LAST_LAT, lat);

        editor.commit();
    }

    /**
     * A stored 0, or no stored value at all, both make this return Global's default latitude. So a
     * real latitude of exactly 0.0 can never be read back; for example, after setLastGpsLat(0f)
     * the getter returns the default.
     */
    public float getLastGpsLat() {
        if (mPreferences.getFloat(LAST_LAT, 0) == 0) {
            return Global.getInstance().getDefaultLatitude();
        } else {
            return mPreferences.getFloat(LAST_LAT, 0);
        }
    }

    public void setLastGpsLng(float lng) {
        SharedPreferences.Editor editor = mPreferences.edit();

        editor.putFloat(LAST_LNG, lng);

        editor.commit();
    }

    /**
     * Same fallback as getLastGpsLat, using Global's default longitude whenever the stored value
     * is 0 or absent.
     */
    public float getLastGpsLng() {
        if (mPreferences.getFloat(LAST_LNG, 0) == 0) {
            return Global.getInstance().getDefaultLongitude();
        } else {
            return mPreferences.getFloat(LAST_LNG, 0);
        }
    }

    /**
     * Caches both the parsed fields and the raw JSON of one AOI response in a single commit.
     * getLastGpsAoiIdData reads the fields back, and getLastGpsAoiIdFullData re-parses the raw
     * JSON.
     */
    public void setLastGpsAoiIdData(AoiParser regionParser) {
        AoiParserData regionData = regionParser.mJsonObj;
        String fullJsonStr = regionParser.mJsonstr;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(LAST_ADDRESS, regionData.getAoi().getName());
        // The center coordinates are read as [longitude, latitude]: index 1 goes to the latitude
        // key and index 0 to the longitude key. For example, [126.97, 37.56] is stored as lat
        // 37.56 and lng 126.97. A list shorter than two elements throws before anything is
        // committed.
        editor.putFloat(LAST_AOI_ID_LAT, regionData.getAoi().getCenter().mCoordinates.get(1).floatValue());
        editor.putFloat(LAST_AOI_ID_LNG, regionData.getAoi().getCenter().mCoordinates.get(0).floatValue());
        editor.putLong(LAST_AOI_ID, regionData.getAoi().getAoiId());
        editor.putString(LAST_AOIS_DATA, fullJsonStr);
        // With no province, the parent id and parent address keys are not written. Whatever values
        // an earlier call stored under them stay in place.
        if (regionData.province != null) {
            long parents_id = regionData.province.getAoiId();
            String parents_address = regionData.province.getName();
            editor.putLong(LAST_AOI_PARENTS_ID, parents_id);
            editor.putString(LAST_AOI_PARENTS_ADDRESS, parents_address);
        }

        editor.commit();
    }

    /**
     * Builds the result only from the keys written by setLastGpsAoiIdData. Missing keys give null
     * strings and zero numbers. This getter applies no Global fallback, unlike getLastGpsLat.
     */
    public LastLocationData getLastGpsAoiIdData() {
        LastLocationData loc = new LastLocationData();
        loc.setAddress(mPreferences.getString(LAST_ADDRESS, null));
        loc.setLat(mPreferences.getFloat(LAST_AOI_ID_LAT, 0));
        loc.setLng(mPreferences.getFloat(LAST_AOI_ID_LNG, 0));
        loc.setAoi_id(mPreferences.getLong(LAST_AOI_ID, 0));
        loc.setParents_aoi_id(mPreferences.getLong(LAST_AOI_PARENTS_ID, 0));
        loc.setParents_address(mPreferences.getString(LAST_AOI_PARENTS_ADDRESS, null));
        return loc;
    }

    public AoiParserData getLastGpsAoiIdFullData() {
        AoiParser parser = new AoiParser();
        // When nothing is cached, the parser is given an empty string. Jackson parse, mapping and
        // I/O exceptions are ignored, and the parser's result field is returned as it stands after
        // the attempt.
        String jsonString = mPreferences.getString(LAST_AOIS_DATA, "");
        try {
            parser.parse(jsonString);
        } catch (JsonParseException e) {
        } catch (JsonMappingException e) {
        } catch (IOException e) {
        }
        return parser.mJsonObj;
    }

    /**
     * Stores the JSON string as given. getLastAoiParentCityData hands it to GetAoisParser when
     * reading it back.
     */
    public void setLastAoiParentCityData(String json) {
        SharedPreferences.Editor editor = mPreferences.edit();

        editor.putString(LAST_AOI_PARENTS_CITY_DATA, json);

        editor.commit();
    }

    /**
     * Returns the parser object itself, not its result field, so callers read the parsed data from
     * it. Parse failures are ignored in the same way as in getLastGpsAoiIdFullData.
     */
    public GetAoisParser getLastAoiParentCityData() {
        GetAoisParser getAoisParser = new GetAoisParser();
        String jsonString = mPreferences.getString(LAST_AOI_PARENTS_CITY_DATA, "");
        try {
            getAoisParser.parse(jsonString);
        } catch (JsonParseException e) {
        } catch (JsonMappingException e) {
        } catch (IOException e) {
        }
        return getAoisParser;
    }

    /**
     * Stores the raw user JSON. getUserData parses it on every read instead of keeping a parsed
     * copy.
     */
    public void setUserData(String json) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(PK_USER_DATA, json);
        editor.commit();
    }

    /**
     * Parses the cached user JSON with GetUserParser and returns its result field. With no cached
     * data, an empty string is parsed, and any Jackson or I/O exception is ignored.
     */
    public GetUserParserData getUserData() {
        GetUserParser parser = new GetUserParser();
        String jsonString = mPreferences.getString(PK_USER_DATA, "");
        try {
            parser.parse(jsonString);
        } catch (JsonParseException e) {
        } catch (JsonMappingException e) {
        } catch (IOException e) {
        }
        return parser.mJsonObj;
    }

    public void setInterestedCategoryData(String json) {

        SmartLog.getInstance().w(TAG, "setInterestedCategoryData || " + json);
        SharedPreferences.Editor editor = mPreferences.edit();
        // A null or empty input removes the key, so getInterestedCategoryData then returns "".
        // Anything else is wrapped in an object under "data"; for example, [{"id":1}] is stored as
        // {"data":[{"id":1}]}.
        if (StringUtil.isNull(json) || json.length() < 1) {
            editor.remove(INTERESTD_CATEGORY_DATA);
        } else {
            editor.putString(INTERESTD_CATEGORY_DATA, "{\"data\":" + json + "}");
        }

        editor.commit();
    }

    /**
     * Returns the wrapped form written by setInterestedCategoryData, not the string originally
     * passed in.
     */
    public String getInterestedCategoryData() {
        return mPreferences.getString(INTERESTD_CATEGORY_DATA, "");
    }

    /**
     * Parses the wrapped JSON with CategoryParser and returns its category list. Any exception,
     * including one caused by a missing result object, is logged and turned into a null return, so
     * callers must handle null.
     */
    public ArrayList<CategoryData> getInterestedCategoryDataList() {
        String json = getInterestedCategoryData();
        CategoryParser parser = new CategoryParser();
        ArrayList<CategoryData> marCategoryData;
        try {
            parser.parse(json);
            marCategoryData = parser.mJsonObj.marCategoryData;
        } catch (Exception e) {
            SmartLog.getInstance().e(TAG, "InteresstedCategory Parsing faile:" + e);
            marCategoryData = null;
        }
        return marCategoryData;
    }

    public void setReconmmendedCategoryData(String json) {
        SharedPreferences.Editor editor = mPreferences.edit();
        // Wraps the input without checking it first. A null argument is concatenated as text, so
        // {"data":null} is stored. This setter therefore never removes the key, unlike
        // setInterestedCategoryData.
        json = "{\"data\":" + json + "}";

        SmartLog.getInstance().w(TAG, "setReconmmendedCategoryData || " + json);
        editor.putString(RECOMMENDED_CATEGORY_DATA, json);

        editor.commit();
    }

    public String getReconmmendedCategoryData() {
        return mPreferences.getString(RECOMMENDED_CATEGORY_DATA, "");
    }

    /**
     * Same parsing path and same null-on-exception rule as getInterestedCategoryDataList, but it
     * reads the recommended-category key.
     */
    public ArrayList<CategoryData> getReconmmendedCategoryDataList() {
        String json = getReconmmendedCategoryData();
        CategoryParser parser = new CategoryParser();
        ArrayList<CategoryData> marCategoryData;
        try {
            parser.parse(json);
            marCategoryData = parser.mJsonObj.marCategoryData;
        } catch (Exception e) {
            SmartLog.getInstance().e(TAG, "InteresstedCategory Parsing faile:" + e);
            marCategoryData = null;
        }
        return marCategoryData;
    }

    /**
     * Clears the AOI cache written by setLastGpsAoiIdData and the parent city data in one commit.
     * The raw GPS coordinates under LAST_LAT and LAST_LNG are left alone, so getLastGpsLat and
     * getLastGpsLng still return them.
     */
    public void removeLocationData() {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.remove(LAST_AOI_ID);
        editor.remove(LAST_AOIS_DATA);
        editor.remove(LAST_AOI_PARENTS_ID);
        editor.remove(LAST_AOI_PARENTS_ADDRESS);
        editor.remove(LAST_AOI_PARENTS_CITY_DATA);
        editor.remove(LAST_ADDRESS);
        editor.remove(LAST_AOI_ID_LAT);
        editor.remove(LAST_AOI_ID_LNG);
        editor.commit();
    }

    public void setLatestSearchWord(ArrayList<String> values) {
        SharedPreferences.Editor editor = mPreferences.edit();
        // Serializes the words into a JSON array string in list order. For example,
        // ["cafe","park"] is stored as ["cafe","park"] text that getLatestSearchWord can split
        // again.
        if (values != null && values.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (int index = 0, size = values.size(); index < size; ++index) {
                jsonArray.put(values.get(index));
            }

            editor.putString(LATEST_SEARCH_WORD, jsonArray.toString());
        } else {
            // Passing null to putString acts like removing the key, so a null or empty list clears
            // the saved words.
            editor.putString(LATEST_SEARCH_WORD, null);
        }

        editor.commit();
    }

    /**
     * Never returns null. With no stored string, or with one that is not a valid JSON array, it
     * returns an empty list. optString turns each element into a string, so a stored number 5
     * comes back as "5".
     */
    public ArrayList<String> getLatestSearchWord() {
        String json = mPreferences.getString(LATEST_SEARCH_WORD, null);

        ArrayList<String> words = new ArrayList<String>();
        try {
            if (json != null) {
                JSONArray jsonArray = new JSONArray(json);
                for (int index = 0, length = jsonArray.length(); index < length; ++index) {
                    words.add(jsonArray.optString(index));
                }
            }
        } catch (JSONException e) {
            // NOP
        }

        return words;
    }

    public String getPkDeviceId() {
        return mPreferences.getString(PK_DEVICE_ID, null);
    }

    public void setPkDeviceId(String id) {
        SharedPreferences.Editor editor = mPreferences.edit();

        if (id == null) {
            editor.remove(PK_DEVICE_ID);
        } else {
            editor.putString(PK_DEVICE_ID, id);
        }

        editor.commit();
    }

    /**
     * Returns "0" when nothing is stored. A null argument to setAgreeAd removes the key, so the
     * getter returns "0" again.
     */
    public String getAgreeAd() {
        return mPreferences.getString(AGREE_AD, "0");
    }

    public void setAgreeAd(String agree_ad) {
        SharedPreferences.Editor editor = mPreferences.edit();

        if (agree_ad == null) {
            editor.remove(AGREE_AD);
        } else {
            editor.putString(AGREE_AD, agree_ad);
        }

        editor.commit();
    }

    public String getSnsLoginType() {
        return mPreferences.getString(SNS_LOGIN_TYPE, null);
    }

    /**
     * Stores the given type string without checking it; null removes the key.
     */
    public void setSnsLoginType(String type) {
        SharedPreferences.Editor editor = mPreferences.edit();

        if (type == null) {
            editor.remove(SNS_LOGIN_TYPE);
        } else {
            editor.putString(SNS_LOGIN_TYPE, type);
        }

        editor.commit();
    }

    public String getSnsFacebookAccessToken() {
        return mPreferences.getString(SNS_FACEBOOK_ACCESS_TOKEN, null);
    }

    /**
     * Each social access token and secret is stored under its own key. A null argument removes
     * only that one key, not its pair.
     */
    public void setSnsFacebookAccessToken(String token) {
        SharedPreferences.Editor editor = mPreferences.edit();

        if (token == null) {
            editor.remove(SNS_FACEBOOK_ACCESS_TOKEN);
        } else {
            editor.putString(SNS_FACEBOOK_ACCESS_TOKEN, token);
        }

        editor.commit();
    }

    public String getSnsFacebookSecretToken() {
        return mPreferences.getString(SNS_FACEBOOK_SECRET_TOKEN, null);
    }

    public void setSnsFacebookSecretToken(String secret) {
        SharedPreferences.Editor editor = mPreferences.edit();

        if (secret == null) {
            editor.remove(SNS_FACEBOOK_SECRET_TOKEN);
        } else {
            editor.putString(SNS_FACEBOOK_SECRET_TOKEN, secret);
        }

        editor.commit();
    }

    public String getSnsTwitterAccessToken() {
        return mPreferences.getString(SNS_TWITTER_ACCESS_TOKEN, null);
    }

    public void setSnsTwitterAccessToken(String token) {
        SharedPreferences.Editor editor = mPreferences.edit();

        if (token == null) {
            editor.remove(SNS_TWITTER_ACCESS_TOKEN);
        } else {
            editor.putString(SNS_TWITTER_ACCESS_TOKEN, token);
        }

        editor.commit();
    }

    public String getSnsTwitterSecretToken() {
        return mPreferences.getString(SNS_TWITTER_SECRET_TOKEN, null);
    }

    public void setSnsTwitterSecretToken(String secret) {
        SharedPreferences.Editor editor = mPreferences.edit();

        if (secret == null) {
            editor.remove(SNS_TWITTER_SECRET_TOKEN);
        } else {
            editor.putString(SNS_TWITTER_SECRET_TOKEN, secret);
        }

        editor.commit();
    }

    public String getSnsOneidAccessToken() {
        return mPreferences.getString(SNS_ONEID_ACCESS_TOKEN, null);
    }

    public void setSnsOneidAccessToken(String token) {
        SharedPreferences.Editor editor = mPreferences.edit();

        if (token == null) {
            editor.remove(SNS_ONEID_ACCESS_TOKEN);
        } else {
            editor.putString(SNS_ONEID_ACCESS_TOKEN, token);
        }

        editor.commit();
    }

    public String getSnsOneidSecretToken() {
        return mPreferences.getString(SNS_ONEID_SECRET_TOKEN, null);
    }

    public void setSnsOneidSecretToken(String secret) {
        SharedPreferences.Editor editor = mPreferences.edit();

        if (secret == null) {
            editor.remove(SNS_ONEID_SECRET_TOKEN);
        } else {
            editor.putString(SNS_ONEID_SECRET_TOKEN, secret);
        }

        editor.commit();
    }

    public String getSnsFacebookUserId() {
        return mPreferences.getString(SNS_FACEBOOK_USER_ID, null);
    }

    /**
     * Also updates the matching write flag: true when an id is stored, false when it is cleared.
     * The flag setter commits its own editor before this method's commit, so the flag is written
     * first.
     */
    public void setSnsFacebookUserId(String id) {
        SharedPreferences.Editor editor = mPreferences.edit();

        if (id == null) {
            editor.remove(SNS_FACEBOOK_USER_ID);
            setSnsFacebookWriteIsOn(false);
        } else {
            editor.putString(SNS_FACEBOOK_USER_ID, id);
            setSnsFacebookWriteIsOn(true);
        }

        editor.commit();
    }

    public String getSnsTwitterUserId() {
        return mPreferences.getString(SNS_TWITTER_USER_ID, null);
    }

    /**
     * Mirrors setSnsFacebookUserId for the other provider: the write flag is set and committed
     * before the user id change.
     */
    public void setSnsTwitterUserId(String id) {
        SharedPreferences.Editor editor = mPreferences.edit();

        if (id == null) {
            editor.remove(SNS_TWITTER_USER_ID);
            setSnsTwitterWriteIsOn(false);
        } else {
            editor.putString(SNS_TWITTER_USER_ID, id);
            setSnsTwitterWriteIsOn(true);
        }

        editor.commit();
    }

    public String getSnsOneidUserId() {
        return mPreferences.getString(SNS_ONEID_USER_ID, null);
    }

    /**
     * Unlike the other two user id setters, this one changes no write flag.
     */
    public void setSnsOneidUserId(String id) {
        SharedPreferences.Editor editor = mPreferences.edit();

        if (id == null) {
            editor.remove(SNS_ONEID_USER_ID);
        } else {
            editor.putString(SNS_ONEID_USER_ID, id);
        }

        editor.commit();
    }

    /**
     * Returns false until a user id setter or setSnsFacebookWriteIsOn stores a value.
     */
    public boolean getSnsFacebookWriteIsOn() {
        return mPreferences.getBoolean(SNS_FACEBOOK_WRITE_IS_ON, false);
    }

    public void setSnsFacebookWriteIsOn(boolean isOn) {
        SharedPreferences.Editor editor = mPreferences.edit();

        editor.putBoolean(SNS_FACEBOOK_WRITE_IS_ON, isOn);

        editor.commit();
    }

    public boolean getSnsTwitterWriteIsOn() {
        return mPreferences.getBoolean(SNS_TWITTER_WRITE_IS_ON, false);
    }

    public void setSnsTwitterWriteIsOn(boolean isOn) {
        SharedPreferences.Editor editor = mPreferences.edit();

        editor.putBoolean(SNS_TWITTER_WRITE_IS_ON, isOn);

        editor.commit();
    }

    public void setUserLevel(String level) {
        SharedPreferences.Editor editor = mPreferences.edit();

        // The key is removed whenever StringUtil.isNull reports the value as null, so getUserLevel
        // then returns null.
        if (StringUtil.isNull(level)) {
            editor.remove(USER_LEVEL);
        } else {
            editor.putString(USER_LEVEL, level);
        }

        editor.commit();
    }

    public String getUserLevel() {
        return mPreferences.getString(USER_LEVEL, null);
    }

    public String getSelectAois() {
        return mPreferences.getString(PK_SELECT_AOIS, null);
    }

    /**
     * Stores the given string as is, or removes the key when it is null.
     */
    public void setSelectAois(String id) {
        SharedPreferences.Editor editor = mPreferences.edit();

        if (id == null) {
            editor.remove(PK_SELECT_AOIS);
        } else {
            editor.putString(PK_SELECT_AOIS, id);
        }

        editor.commit();
    }

    /**
     * The date is kept as an opaque string; this class does not parse or compare it.
     */
    public void setMainPopUpDate(String date) {
        SharedPreferences.Editor editor = mPreferences.edit();

        if (date == null) {
            editor.remove(MAIN_POP_UP_DATE);
        } else {
            editor.putString(MAIN_POP_UP_DATE, date);
        }

        editor.commit();
    }

    public String getMainPopUpDate() {
        return mPreferences.getString(MAIN_POP_UP_DATE, null);
    }

    /**
     * Stores any id, including 0, which reads back the same as an unset id.
     */
    public void setMainPopUpId(long id) {
        SharedPreferences.Editor editor = mPreferences.edit();

        editor.putLong(MAIN_POPUP_ID, id);

        editor.commit();
    }

    public long getMainPopupId() {
        return mPreferences.getLong(MAIN_POPUP_ID, 0);
    }

    /**
     * A null type writes nothing. The type string itself is used as the key, so any
     * caller-supplied name creates its own entry alongside the TOOLTIP_ID constants.
     */
    public void setTooltipExposure(String type, boolean isExposure) {
        if (type != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putBoolean(type, isExposure);

            editor.commit();
        }
    }

    /**
     * Returns true both for an unknown key and for a null type. It returns false only after
     * setTooltipExposure(type, false) has been stored.
     */
    public boolean getTooltipExposure(String type) {
        if (type != null) {
            return mPreferences.getBoolean(type, true);
        } else {
            return true;
        }
    }

    /**
     * This toggle defaults to false. The other boolean push toggles below default to true until
     * set.
     */
    public void setAdPushToggle(boolean isOn) {
        SharedPreferences.Editor editor = mPreferences.edit();

        editor.putBoolean(AD_PUSH_TOGGLE, isOn);

        editor.commit();
    }

    public boolean getAdPushToggle() {
        return mPreferences.getBoolean(AD_PUSH_TOGGLE, false);
    }

    public void setSignUpPushToggle(boolean isOn) {
        SharedPreferences.Editor editor = mPreferences.edit();

        editor.putBoolean(SIGNUP_PUSH_TOGGLE, isOn);

        editor.commit();
    }

    public boolean getSignUpPushToggle() {
        return mPreferences.getBoolean(SIGNUP_PUSH_TOGGLE, true);
    }

    public void setFollowingPushToggle(boolean isOn) {
        SharedPreferences.Editor editor = mPreferences.edit();

        editor.putBoolean(FOLLOWING_PUSH_TOGGLE, isOn);

        editor.commit();
    }

    public boolean getFollowingPushToggle() {
        return mPreferences.getBoolean(FOLLOWING_PUSH_TOGGLE, true);
    }

    public void setCouponPushToggle(boolean isOn) {
        SharedPreferences.Editor editor = mPreferences.edit();

        editor.putBoolean(COUPON_PUSH_TOGGLE, isOn);

        editor.commit();
    }

    public boolean getCouponPushToggle() {
        return mPreferences.getBoolean(COUPON_PUSH_TOGGLE, true);
    }

    /**
     * Despite the toggle name, this stores a string and removes the key on null.
     * getFriendsPushToggle then returns null.
     */
    public void setFriendsPushToggle(String date) {
        SharedPreferences.Editor editor = mPreferences.edit();

        if (date == null) {
            editor.remove(FRIENDS_PUSH_TOGGLE);
        } else {
            editor.putString(FRIENDS_PUSH_TOGGLE, date);
        }

        editor.commit();
    }

    public String getFriendsPushToggle() {
        return mPreferences.getString(FRIENDS_PUSH_TOGGLE, null);
    }

    public void setFriendsPushDay(String day) {
        SharedPreferences.Editor editor = mPreferences.edit();

        if (day == null) {
            editor.remove(FRIENDS_PUSH_DAY);
        } else {
            editor.putString(FRIENDS_PUSH_DAY, day);
        }

        editor.commit();
    }

    public String getFriendsPushDay() {
        return mPreferences.getString(FRIENDS_PUSH_DAY, null);
    }

    public void setPlacePushToggle(boolean isOn) {
        SharedPreferences.Editor editor = mPreferences.edit();

        editor.putBoolean(PLACE_PUSH_TOGGLE, isOn);

        editor.commit();
    }

    public boolean getPlacePushToggle() {
        return mPreferences.getBoolean(PLACE_PUSH_TOGGLE, true);
    }

    public void setReplyPushToggle(boolean isOn) {
        SharedPreferences.Editor editor = mPreferences.edit();

        editor.putBoolean(REPLY_PUSH_TOGGLE, isOn);

        editor.commit();
    }

    public boolean getReplyPushToggle() {
        return mPreferences.getBoolean(REPLY_PUSH_TOGGLE, true);
    }

    /**
     * Stores the count as given; negative values are not rejected, and 0 is stored instead of
     * removed. getBasketCount returns 0 when nothing has been saved.
     */
    public void setBasketCount(int cnt) {
        SharedPreferences.Editor editor = mPreferences.edit();

        editor.putInt(COUNT_BASKET_PRODUCT, cnt);

        editor.commit();
    }

    public int getBasketCount() {
        return mPreferences.getInt(COUNT_BASKET_PRODUCT, 0);
    }

}
