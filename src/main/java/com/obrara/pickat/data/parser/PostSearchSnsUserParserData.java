/*
 * Maps two SnsUserData lists, one from "sns_users" and one from "pickat_users", plus the
 * "sns_type" string; the lists are null when absent.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.SnsUserData;

import java.util.ArrayList;

public class PostSearchSnsUserParserData extends ParserData {

    @JsonProperty("sns_users")
    public ArrayList<SnsUserData> sns_users;

    @JsonProperty("pickat_users")
    public ArrayList<SnsUserData> pickat_users;

    @JsonProperty("sns_type")
    public String sns_type;

}
