/*
 * Maps the data array of a category response into marCategoryData; the field is null when the key
 * is absent.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.CategoryData;

import java.util.ArrayList;

public class CategoryParserData extends ParserData {
    
    @JsonProperty("data")
    public ArrayList<CategoryData>    marCategoryData;

}
