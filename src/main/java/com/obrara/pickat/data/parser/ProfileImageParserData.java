/*
 * Maps the "old_image" and "new_image" strings of a profile image reply.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ProfileImageParserData extends ParserData {

    @JsonProperty("old_image")
    public String old_image;

    @JsonProperty("new_image")
    public String new_image;
}
