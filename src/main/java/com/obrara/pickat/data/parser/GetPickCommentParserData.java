/*
 * Maps a response holding a pick and its list of comments; each field stays null when its key is
 * missing.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.CommentData;
import com.obrara.pickat.data.PickData;

import java.util.ArrayList;

public class GetPickCommentParserData extends ParserData {
    @JsonProperty("comments")
    public ArrayList<CommentData>   comments;
    @JsonProperty("pick")
    public PickData                 pick;
}
