/*
 * Parses a response only for its error parts: the general ErrorData and the coupon-specific
 * CouponErrorData, both inherited by ErrorCodeParserData from ParserData. Call parse first,
 * because the getters return null until then.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obrara.pickat.data.CouponErrorData;
import com.obrara.pickat.data.ErrorData;

import java.io.IOException;

public class ErrorCodeParser implements BeanParser {

    public ErrorCodeParserData    mJsonObj;

    
    @Override
    public int parse(String response) throws JsonParseException, JsonMappingException, IOException {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        mJsonObj = mapper.readValue(response, ErrorCodeParserData.class);
        
        return 0;
    }

    
    @Override
    public boolean isError() {

        // Checks only the general error, so a response that carries just a coupon error reports
        // false here.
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
    
    /**
     * Returns the coupon-side error, which isError does not take into account.
     */
    public CouponErrorData getRemoteErrorData() {
        return mJsonObj != null ? mJsonObj.mCpErrorData : null;
    }


}
