/*
 * Serializable Jackson target holding the aois group list; the fixed serialVersionUID keeps stored
 * copies readable across compatible class changes.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.AoiGroupData;

import java.io.Serializable;
import java.util.ArrayList;

public class GetAoisParserData extends ParserData implements Serializable {

    private static final long serialVersionUID = 100L;
    @JsonProperty("aois")
    public ArrayList<AoiGroupData>   aois;

}
