/*
 * Maps a POI together with its list of picks from a review reply; each is null when its key is
 * absent.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.PickData;
import com.obrara.pickat.data.PoiData;

import java.util.ArrayList;

public class PoiReviewParserData extends ParserData {
    @JsonProperty("poi")
    public PoiData mPoi;
    
    @JsonProperty("picks")
    public ArrayList<PickData> mPicks;
}
