/*
 * One keyword layout entry from JSON: a type string, a keyword and a banner, each null when
 * absent.
 */
package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class KeywordEntriesData implements Serializable {
    private static final long serialVersionUID = 100L;

    @JsonProperty("type")
    public String mType;

    @JsonProperty("keyword")
    public KeywordData mKeyword;

    @JsonProperty("banner")
    public BannerData mBanner;
}
