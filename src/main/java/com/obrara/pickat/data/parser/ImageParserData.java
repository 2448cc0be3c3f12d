/*
 * Maps the "images" array of a reply as plain strings; the list is null when absent.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class ImageParserData extends ParserData {

    @JsonProperty("images")
    public ArrayList<String> images;
}
