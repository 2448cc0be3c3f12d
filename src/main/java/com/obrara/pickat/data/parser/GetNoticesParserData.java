/*
 * Maps the notices array of a response into mNotices; the field is null when the key is absent.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.NoticeData;

import java.util.ArrayList;

public class GetNoticesParserData extends ParserData {
    @JsonProperty("notices")
    public ArrayList<NoticeData>    mNotices;
}
