/*
 * Maps the "poi_id" of a reply; a missing key leaves 0.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PostPoisParserData extends ParserData {

    @JsonProperty("poi_id")
    public long mPoiId;
    
}
