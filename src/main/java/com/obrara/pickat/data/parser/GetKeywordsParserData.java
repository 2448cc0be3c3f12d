/*
 * Maps the keywords array of a response into mKeywords; the field is null when the key is absent.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.KeywordData;

import java.util.ArrayList;

public class GetKeywordsParserData extends ParserData {
    @JsonProperty("keywords")
    public ArrayList<KeywordData> mKeywords;
}
