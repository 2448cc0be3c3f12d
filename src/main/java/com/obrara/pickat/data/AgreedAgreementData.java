/*
 * Parser result listing agreed agreement strings from JSON; the list starts empty, so an absent
 * key leaves it empty.
 */
package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.parser.ParserData;

import java.util.ArrayList;

public class AgreedAgreementData extends ParserData {
	@JsonProperty("agreed_agreements")
	public ArrayList<String> agreed_agreements = new ArrayList<String>();

}
