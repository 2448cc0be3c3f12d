/*
 * Maps the "pick_id" and "is_firstpick" values of a reply; absent keys leave 0 and false.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PostPicksDoParserData extends ParserData {

    @JsonProperty("pick_id")
    public long mPickId;

    @JsonProperty("is_firstpick")
    public boolean mIsFirstPick = false;

}
