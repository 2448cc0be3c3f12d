/*
 * Holds a user's push notification settings as Jackson maps them from JSON: an update time, an ads
 * flag and a set of alert switches.
 */
package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class PushSettingData {

	@JsonProperty("updated_at")
    public Date updated_at;

	
	@JsonProperty("allow_ads")
    public boolean allow_ads;
	
	@JsonProperty("alert_new_follower")
    public boolean alert_new_follower;
    
    @JsonProperty("alert_comment")
    public boolean alert_comment;
    
    @JsonProperty("alert_coupon_recommendation")
    public boolean alert_coupon_recommendation;
    
    @JsonProperty("alert_theme_poi_add")
    public boolean alert_theme_poi_add;
    
    @JsonProperty("alert_invitee_joined")
    public boolean alert_invitee_joined;
    
    /**
     * Typed as a string, unlike the boolean alerts, so the JSON value is kept exactly as sent.
     */
    @JsonProperty("alert_friends_posting")
    public String alert_friends_posting;
    
    
	
}
