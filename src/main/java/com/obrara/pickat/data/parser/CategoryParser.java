/*
 * Deserializes a response into a CategoryParserData kept in mJsonObj; isError and getErrorData
 * then report that object's mErrorData, which should be checked before using the parsed fields.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obrara.pickat.data.ErrorData;

import java.io.IOException;

public class CategoryParser implements BeanParser {

    public CategoryParserData mJsonObj;

    @Override
    public int parse(String response) throws JsonParseException, JsonMappingException, IOException {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // If the JSON text is the literal null, readValue returns null, leaving mJsonObj null and
        // isError false.
        mJsonObj = mapper.readValue(response, CategoryParserData.class);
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
        // Returns null when nothing has been parsed yet.
        return mJsonObj != null ? mJsonObj.mErrorData : null;
    }
}
