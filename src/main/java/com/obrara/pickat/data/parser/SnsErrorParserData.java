/*
 * Jackson target for an error reply: either a single "error" object or an "errors" list, which
 * starts empty.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.SnsErrorData;

import java.util.ArrayList;

public class SnsErrorParserData {
    @JsonProperty("error")
    public SnsErrorData error;
    @JsonProperty("errors")
    public ArrayList<SnsErrorData> errors = new ArrayList<SnsErrorData>();
}
