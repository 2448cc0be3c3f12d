/*
 * Maps the "feeds" array of a user feed reply into FeedData objects; the list is null when the key
 * is absent.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.FeedData;

import java.util.ArrayList;

public class GetUserFeedParserData extends ParserData {
    @JsonProperty("feeds")
    public ArrayList<FeedData> mFeeds;
}
