/*
 * Reads a response string into a CouponListParserData held in the public mJsonObj, whose fields
 * should be read only after isError returns false. parse must run first; before it, isError is
 * false and getErrorData returns null.
 */
package com.obrara.pickat.data.coupon.parser;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obrara.pickat.data.ErrorData;
import com.obrara.pickat.data.parser.BeanParser;

import java.io.IOException;

public class CouponListParser implements BeanParser {

    public CouponListParserData mJsonObj;

    @Override
    public int parse(String response) throws JsonParseException, JsonMappingException, IOException {
        ObjectMapper mapper = new ObjectMapper();
        // JSON keys that CouponListParserData does not declare are ignored rather than failing the
        // parse.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mJsonObj = mapper.readValue(response, CouponListParserData.class);
        // Returns 0 on every normal return.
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

    @Override
    public ErrorData getErrorData() {
        return mJsonObj != null ? mJsonObj.mErrorData : null;
    }
}
