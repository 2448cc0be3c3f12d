/*
 * Carries a single "user" object and a "users" array; a reply may fill either one, both or
 * neither.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.UserData;

import java.util.ArrayList;

public class GetUserParserData extends ParserData {

    @JsonProperty("user")
    public UserData user;

    @JsonProperty("users")
    public ArrayList<UserData> users;

}
