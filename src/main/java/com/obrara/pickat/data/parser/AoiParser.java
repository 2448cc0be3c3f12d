/*
 * Parses an area response into AoiParserData and reports the ErrorData carried by the parsed
 * object. Callers run parse first, then check isError before reading mJsonObj or the raw mJsonstr.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obrara.pickat.data.ErrorData;

import java.io.IOException;

public class AoiParser implements BeanParser {

    public AoiParserData mJsonObj;
    public String mJsonstr;

    @Override
    public int parse(String response) throws JsonParseException, JsonMappingException, IOException {
        ObjectMapper mapper = new ObjectMapper();
        // Unknown JSON keys are skipped instead of failing the whole mapping.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // This is set before mapping, so if readValue throws, mJsonstr already holds the new text
        // while mJsonObj keeps its previous value.
        mJsonstr = response;
        mJsonObj = mapper.readValue(response, AoiParserData.class);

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
