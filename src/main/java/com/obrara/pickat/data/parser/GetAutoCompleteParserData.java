/*
 * Maps an autocomplete response into four string lists: addresses, keywords, pois and themes. Each
 * list is null when its key is absent.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class GetAutoCompleteParserData extends ParserData {
    
    @JsonProperty("addresses")
    public ArrayList<String> addresses;
    @JsonProperty("keywords")
    public ArrayList<String> keywords;
    @JsonProperty("pois")
    public ArrayList<String> pois;
    @JsonProperty("themes")
    public ArrayList<String> themes;
}
