/*
 * Contract for response parsers: parse turns the response text into fields, then isError and
 * getErrorData report any parsed error.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.obrara.pickat.data.ErrorData;

import java.io.IOException;

public interface BeanParser {

    int parse(String response) throws JsonParseException, JsonMappingException, IOException;

    boolean isError();

    ErrorData getErrorData();
}
