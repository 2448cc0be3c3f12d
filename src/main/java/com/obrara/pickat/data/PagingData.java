/*
 * Holds the "next" value from a paged JSON response, null when absent.
 */
package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PagingData {
    @JsonProperty("next")
    public String next;
    
}
