/*
 * Maps the "words" array of a reply as strings; the list is null when absent.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class PopularWordParserData extends ParserData {

    @JsonProperty("words")
    public ArrayList<String> words;

}
