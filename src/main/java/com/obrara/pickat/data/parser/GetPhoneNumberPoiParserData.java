/*
 * Maps the pois array of a response into PhoneNumberPoiData entries; the list is null when the key
 * is absent.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.PhoneNumberPoiData;

import java.util.ArrayList;

public class GetPhoneNumberPoiParserData extends ParserData {
    @JsonProperty("pois")
    public ArrayList<PhoneNumberPoiData>    pois;

}
