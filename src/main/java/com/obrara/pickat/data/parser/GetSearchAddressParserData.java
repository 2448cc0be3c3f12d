/*
 * Maps the "addr_list" array of an address-search reply; GetSearchAddressParser decodes into this
 * type.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.AddressData;

import java.util.ArrayList;

public class GetSearchAddressParserData extends ParserData {
    @JsonProperty("addr_list")
    public ArrayList<AddressData> addr_list;
}
