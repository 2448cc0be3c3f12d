/*
 * Maps the images array of a response into mImages, which stays null when the key is absent.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.ImageData;

import java.util.ArrayList;

public class GetImagesParserData extends ParserData {
    @JsonProperty("images")
    public ArrayList<ImageData> mImages;
}
