/*
 * Maps a list of SnsFriendsData from "friends", plus the "sns_type" string returned beside it.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.SnsFriendsData;

import java.util.ArrayList;

public class GetSnsFriendsParserData extends ParserData {

    @JsonProperty("friends")
    public ArrayList<SnsFriendsData> friends;

    @JsonProperty("sns_type")
    public String sns_type;
}
