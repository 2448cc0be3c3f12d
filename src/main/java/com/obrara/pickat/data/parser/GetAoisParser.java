/*
 * Parses an area group list response into GetAoisParserData and keeps the raw text in mJsonStr.
 * After parse, isError and getErrorData expose the ErrorData carried by the parsed object.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obrara.pickat.data.ErrorData;

import java.io.IOException;

public class GetAoisParser implements BeanParser {

    public GetAoisParserData    mJsonObj;
    public String               mJsonStr;
    
    @Override
    public int parse(String response) throws JsonParseException, JsonMappingException, IOException {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        
        // Assigned before mapping, so if readValue throws, mJsonStr holds the new text while
        // mJsonObj keeps the previous result.
        mJsonStr = response;
        mJsonObj = mapper.readValue(response, GetAoisParserData.class);
        
        return 0;
    }

    
    @Override
    public boolean isError() {
        
        // Returns false before any parse, while mJsonObj is still null.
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
