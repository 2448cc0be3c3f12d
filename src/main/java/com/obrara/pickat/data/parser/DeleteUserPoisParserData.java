/*
 * Maps the four counts returned after deleting user places: all, picked, rated and wished. Each
 * count is 0 when its key is missing.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DeleteUserPoisParserData extends ParserData {

    @JsonProperty("all_count")
    public int  all_count;
    @JsonProperty("picked_count")
    public int  picked_count;
    @JsonProperty("rated_count")
    public int  rated_count;
    @JsonProperty("wished_count")
    public int  wished_count;
}
