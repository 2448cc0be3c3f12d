/*
 * Jackson target holding the single pocpr string from its response.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CsConnectUrlParserData extends ParserData {
    @JsonProperty("pocpr")
    public String mPocpr;
}
