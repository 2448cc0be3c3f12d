/*
 * Parses the init check response into GetInitCheckParserData, whose alert and popup fields sit
 * beside the version info and error data inherited from ParserData. Call parse first, then
 * isError, getErrorData and getVersionInfo read from the parsed object.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obrara.pickat.data.ErrorData;
import com.obrara.pickat.data.VersionInfoData;

import java.io.IOException;

public class GetInitCheckParser implements BeanParser {
    
    public GetInitCheckParserData    mJsonObj;

    @Override
    public int parse(String response) throws JsonParseException, JsonMappingException, IOException {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        mJsonObj = mapper.readValue(response, GetInitCheckParserData.class);
        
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
    
    /**
     * Reads mJsonObj directly, so a parse must have completed first; the conditional simply
     * returns the field, null included.
     */
    public VersionInfoData getVersionInfo() {
        return  mJsonObj.mVersionInfo != null ? mJsonObj.mVersionInfo : null;
    }



}
