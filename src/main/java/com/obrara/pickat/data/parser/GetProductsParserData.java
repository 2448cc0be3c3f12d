/*
 * Maps the JSON products array to a list of ProductsPoiLandingData, on top of ParserData.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.ProductsPoiLandingData;

import java.util.ArrayList;

public class GetProductsParserData extends ParserData {
    @JsonProperty("products")
    public ArrayList<ProductsPoiLandingData> products;
}
