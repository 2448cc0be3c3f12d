package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One entry of the notice list.
 */
public class NoticeData {
    @JsonProperty("notice_id")
    public long mId;
    @JsonProperty("title")
    public String mTitle;
    @JsonProperty("contents")
    public String mContents;
}
