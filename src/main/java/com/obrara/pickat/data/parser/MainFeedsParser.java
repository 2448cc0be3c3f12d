/*
 * Decodes the main feeds reply into MainFeedsParserData and exposes its "error" object. parse
 * comes first; isError and getErrorData only read what it stored. Malformed JSON throws out of
 * parse, while unknown keys are skipped.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obrara.pickat.data.ErrorData;

import java.io.IOException;

public class MainFeedsParser implements BeanParser {

    public MainFeedsParserData mJsonObj;
    public String mJsonStr;

    @Override
    public int parse(String jsonstr) throws JsonParseException, JsonMappingException, IOException {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Stored before decoding, so the raw text remains even when readValue throws.
        mJsonStr = jsonstr;
        mJsonObj = mapper.readValue(jsonstr, MainFeedsParserData.class);
        return 0;
    }

    @Override
    public boolean isError() {
        // Checks only the "error" field; a reply with just "remote_error" counts as success.
        if (mJsonObj != null && mJsonObj.mErrorData != null) {
            return true;
        } else {
            return false;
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
