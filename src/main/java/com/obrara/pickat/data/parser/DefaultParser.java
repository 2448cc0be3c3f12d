/*
 * Keeps the response text as-is in mResponse without reading any JSON. Because nothing is parsed,
 * parse never throws and always returns 0, isError is always false and getErrorData is always
 * null.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.obrara.pickat.data.ErrorData;

import java.io.IOException;

public class DefaultParser implements BeanParser {

    public String mResponse;

    @Override
    public int parse(String response) throws JsonParseException, JsonMappingException, IOException {
        mResponse = response;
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
