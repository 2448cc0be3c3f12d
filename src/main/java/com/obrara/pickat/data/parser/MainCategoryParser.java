/*
 * Decodes the main category reply into MainCategoryParserData, then hands its recommended and
 * interested category lists back as JSON text. parse must run first. Until it succeeds, isError is
 * false, getErrorData is null and both string getters return null. The getters write the lists
 * with a fresh Jackson mapper. They catch any failure, log it under TAG and return null.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obrara.pickat.data.ErrorData;
import com.obrara.pickat.log.SmartLog;

import java.io.IOException;

public class MainCategoryParser implements BeanParser {

    /**
     * Log tag for failures when the lists are written back to JSON.
     */
    public static final String TAG = MainCategoryParser.class.getSimpleName();

    public MainCategoryParserData mJsonObj;
    public String mJsonStr;

    @Override
    public int parse(String jsonstr) throws JsonParseException, JsonMappingException, IOException {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // The text is stored before decoding, so it survives a parse that throws while mJsonObj
        // keeps its old value.
        mJsonStr = jsonstr;
        mJsonObj = mapper.readValue(jsonstr, MainCategoryParserData.class);
        return 0;
    }

    @Override
    public boolean isError() {
        if (mJsonObj != null && mJsonObj.mErrorData != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the recommended list as Jackson-written JSON array text; a two-entry list gives an
     * array of two elements. A missing list or a missing parse gives null, not an empty array,
     * while an empty list gives the text of an empty array.
     */
    public String getRecommendedCategoryJsonString() {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            if (mJsonObj != null) {
                if (mJsonObj.mRecommendedCategoryData != null) {
                    return mapper.writeValueAsString(mJsonObj.mRecommendedCategoryData);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            SmartLog.getInstance().e(TAG, "Exception: " + e);
            return null;
        }
    }

    /**
     * Works like the recommended getter but reads the interested list; the same null and
     * empty-list rules apply.
     */
    public String getInterestedCategoryJonString() {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            if (mJsonObj != null) {
                if (mJsonObj.mInterestedCategoryData != null) {
                    return mapper.writeValueAsString(mJsonObj.mInterestedCategoryData);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            SmartLog.getInstance().e(TAG, "Exception: " + e);
            return null;
        }
    }

    @Override
    public ErrorData getErrorData() {
        ErrorData errorData = null;
        if (mJsonObj != null) {
            errorData = mJsonObj.mErrorData;
        }
        return errorData;
    }

}
