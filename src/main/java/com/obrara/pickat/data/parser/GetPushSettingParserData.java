/*
 * Maps the "setting" object of a push-settings reply, next to the inherited error and paging
 * fields.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.PushSettingData;

public class GetPushSettingParserData extends ParserData {
    @JsonProperty("setting")
    public PushSettingData mSetting;

}
