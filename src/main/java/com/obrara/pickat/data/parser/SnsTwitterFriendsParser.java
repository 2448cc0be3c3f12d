/*
 * Maps a JSON friends-list reply into SnsTwitterFriendsParserData with a new Jackson ObjectMapper
 * that skips unknown properties, and stores it in the public mJsonObj.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obrara.pickat.data.ErrorData;

import java.io.IOException;

public class SnsTwitterFriendsParser implements BeanParser {

    public SnsTwitterFriendsParserData mJsonObj;

    @Override
    public int parse(String response) throws JsonParseException,
            JsonMappingException, IOException {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                false);
        // Invalid JSON or a type mismatch throws before the assignment, leaving mJsonObj
        // unchanged; success always returns 0.
        mJsonObj = mapper.readValue(response,
                SnsTwitterFriendsParserData.class);
        return 0;
    }

    @Override
    public boolean isError() {
        return false;
    }

    @Override
    public ErrorData getErrorData() {
        return null;
    }

}
