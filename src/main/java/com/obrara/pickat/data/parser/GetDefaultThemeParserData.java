/*
 * Jackson target holding the theme_name string of its response.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetDefaultThemeParserData extends ParserData {

    @JsonProperty("theme_name")
    public String   mThemeName;
}
