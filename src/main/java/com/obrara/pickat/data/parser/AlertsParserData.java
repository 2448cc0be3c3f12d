/*
 * Jackson target for an alerts response, holding the alert entries and the unread count, which
 * stays 0 when its key is missing.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.AlertsData;

import java.util.ArrayList;

public class AlertsParserData extends ParserData {
    @JsonProperty("alerts")
    public ArrayList<AlertsData>    alerts;
    @JsonProperty("unread_count")
    public int                      unread_count;
}
