/*
 * Alert dialog content mapped from JSON: button type, message, confirm and cancel labels and
 * links, and an id. The text fields start as empty strings, so keys absent from the JSON leave
 * them as "" rather than null.
 */
package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MainAlertData {

    public MainAlertData() {

    }

    @JsonProperty("button_type")
    public String mType;
    @JsonProperty("message")
    public String message = "";
    @JsonProperty("confirm_label")
    public String mConfirmLabel = "";
    @JsonProperty("cancel_label")
    public String mCancelLabel = "";
    @JsonProperty("confirm_link")
    public String mConfirmLink = "";
    @JsonProperty("cancel_link")
    public String mCancel_link = "";
    @JsonProperty("id")
    public long mId;

}
