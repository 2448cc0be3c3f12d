/*
 * Maps a rating reply: the POI id, a rating kept as a string, and a scoreboard object.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.ScoreboardData;

public class RatingParserData extends ParserData { 

    @JsonProperty("poi_id")
    public long mPoiId;

    @JsonProperty("rating")
    public String mRating;


    @JsonProperty("scoreboard")
    public ScoreboardData mScoreboard;

}
