/*
 * Maps a short URL response into BitlyShortUrlResult while ignoring unknown keys; failures reach
 * callers only as exceptions thrown from parse.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obrara.pickat.data.ErrorData;

import java.io.IOException;

public class BitlyShortUrlParser implements BeanParser {

    public BitlyShortUrlResult mJsonObj;
    
    @Override
    public int parse(String response) throws JsonParseException, JsonMappingException, IOException {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        mJsonObj = mapper.readValue(response, BitlyShortUrlResult.class);
        
        return 0;
    }

    /**
     * Always false, because status_code in the parsed result is never consulted, so callers read
     * it themselves.
     */
    @Override
    public boolean isError() {
        return false;
    }

    @Override
    public ErrorData getErrorData() {
        return null;
    }

}
