/*
 * Maps the "aois" array of a reply to a list of ProductAoiData; the list is null when the key is
 * absent.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.ProductAoiData;

import java.util.ArrayList;

public class GetProductAoisParserData extends ParserData {

    @JsonProperty("aois")
    public ArrayList<ProductAoiData> mAois;
    
}
