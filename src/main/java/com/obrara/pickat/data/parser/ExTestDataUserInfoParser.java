/*
 * Parses a user info response into a nested JsonObject whose result and data keys map to
 * PublicResult and ExTestDataUserInfo. Unknown keys are skipped, and parse always returns 0 when
 * it does not throw.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obrara.pickat.data.ErrorData;
import com.obrara.pickat.data.ExTestDataUserInfo;
import com.obrara.pickat.data.PublicResult;

import java.io.IOException;

public class ExTestDataUserInfoParser implements BeanParser {
    public JsonObject mJsonObj;

    /**
     * Declared static so Jackson can create it without an enclosing parser instance.
     */
    public static class JsonObject {
        @JsonProperty("result")
        public PublicResult mResult;
        @JsonProperty("data")
        public ExTestDataUserInfo mData;
    }

    @Override
    public int parse(String response) throws JsonParseException, JsonMappingException,
            IOException {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        mJsonObj = mapper.readValue(response, JsonObject.class);
        return 0;
    }

    /**
     * Always false; the PublicResult in mResult is never inspected here, so callers must check it
     * themselves.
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
