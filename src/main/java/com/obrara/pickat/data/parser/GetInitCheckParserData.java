/*
 * Jackson target for the init check response, mapping the alert and main_popup objects; either one
 * stays null when its key is absent.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.MainAlertData;
import com.obrara.pickat.data.MainPopupData;

public class GetInitCheckParserData extends ParserData {
    
    @JsonProperty("alert")
    public MainAlertData        mMainAlert;
    @JsonProperty("main_popup")
    public MainPopupData        mMainPopup;
}
