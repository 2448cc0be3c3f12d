/*
 * Maps the "is_profile_set" flag; a reply without it reads as false.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PostUserData extends ParserData {

    @JsonProperty("is_profile_set")
    public boolean is_profile_set;
}
