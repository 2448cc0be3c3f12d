/*
 * One menu row mapped from JSON: an integer icon value and a title.
 */
package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LeftMenuListItemData {
    @JsonProperty("titleIcon")
    public int titleIcon;
    
    @JsonProperty("titleName")
    public String titleName;
}
