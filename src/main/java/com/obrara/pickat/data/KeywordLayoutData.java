/*
 * A layout read from JSON: a type string and the ordered list of KeywordEntriesData it holds, null
 * if "entries" is absent.
 */
package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class KeywordLayoutData implements Serializable{
    private static final long serialVersionUID = 100L;
   
    @JsonProperty("type")
    public String mType;
    
    @JsonProperty("entries")
    public ArrayList<KeywordEntriesData> mEntries;
}
