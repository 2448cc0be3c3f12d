package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.parser.ParserData;

import java.util.ArrayList;

/**
 * Products block of a POI detail. total_count (mTotalCount) counts all products, the list holds
 * only the first ones.
 */
public class ProductsData extends ParserData {
    @JsonProperty("products")
    public ArrayList<ProductsPoiLandingData> products;
}
