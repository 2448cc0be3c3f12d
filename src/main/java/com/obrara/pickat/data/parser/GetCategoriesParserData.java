/*
 * Maps the categories array of a response into mCategoryData; the field is null when the key is
 * absent.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.CategoryData;

import java.util.ArrayList;

public class GetCategoriesParserData extends ParserData {

    @JsonProperty("categories")
    public ArrayList<CategoryData> mCategoryData;
}
