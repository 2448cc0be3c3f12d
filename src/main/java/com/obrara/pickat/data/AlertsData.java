/*
 * Alert entry from JSON: sender user, numeric type, read flag, text, link and creation time, with
 * alert_id defaulting to 0 when the JSON omits it.
 */
package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class AlertsData{
	@JsonProperty("alert_id")
	public long alert_id = 0;
	@JsonProperty("user")
	public UserData user;
	@JsonProperty("type")
	public long type;
	@JsonProperty("read")
	public boolean read;
	@JsonProperty("contents")
	public String contents;
	@JsonProperty("link")
	public String link;
	@JsonProperty("created_at")
	public Date created_at;
	
}
