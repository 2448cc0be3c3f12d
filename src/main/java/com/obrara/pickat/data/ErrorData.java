package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The error key of every response body. mCode is a dotted code such as "401.2002", and the display
 * message is what the screens show to the user.
 */
public class ErrorData {
    @JsonProperty("code")
    public String mCode;
    @JsonProperty("name")
    public String mName;
    @JsonProperty("dp_msg")
    public String mDpMsg;

    public String getDpMsg() {
        return mDpMsg;
    }
}
