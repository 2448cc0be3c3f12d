/*
 * Maps a user's POI list plus four counts. Each count is a primitive int, so a missing key reads
 * as 0 rather than as unknown.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.PoiData;

import java.util.ArrayList;

public class GetUserPoisParserData extends ParserData {

    @JsonProperty("pois")
    public ArrayList<PoiData> pois;

    @JsonProperty("all_count")
    public int all_count;

    @JsonProperty("picked_count")
    public int picked_count;

    @JsonProperty("wished_count")
    public int wished_count;

    @JsonProperty("rated_count")
    public int rated_count;
}
