package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * Id list of a Twitter followers/ids answer. The numeric ids are read as strings.
 */
public class SnsTwitterFriendsParserData {
    @JsonProperty("ids")
    public ArrayList<String> ids;

    public ArrayList<String> getIds() {
        return ids;
    }
}
