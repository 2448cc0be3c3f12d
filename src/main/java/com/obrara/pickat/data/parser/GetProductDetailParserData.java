/*
 * Maps a reply that carries one POI and its product object; each field stays null when its key is
 * missing from the JSON.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.ProductsPoiLandingData;

public class GetProductDetailParserData extends ParserData {

    @JsonProperty("poi")
    public PoiData poi;
    
    @JsonProperty("product")
    public ProductsPoiLandingData product;
}
