/*
 * Maps the "themes" array of a user's themes reply into ThemeBaseData entries; the list is null
 * when absent.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.ThemeBaseData;

import java.util.ArrayList;

public class GetUserThemesParserData extends ParserData {
    @JsonProperty("themes")
    public ArrayList<ThemeBaseData> mThemes;
}
