/*
 * Jackson target for a response that carries a single device_id string.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DeviceIdParserData extends ParserData {
    @JsonProperty("device_id")
    public String   device_id; // 고유한 디바이스ID 값
}
