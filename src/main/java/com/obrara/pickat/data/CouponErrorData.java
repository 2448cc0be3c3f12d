/*
 * Holds an error code and message read from the JSON keys "code" and "message".
 */
package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CouponErrorData {
    @JsonProperty("code")
    public String mCode;
    @JsonProperty("message")
    public String mMsg;
}
