/*
 * Profile summary mapped by Jackson from JSON: an alert flag, image and user name strings, and
 * counts of picks, followers and followings.
 */
package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LeftMenuProfileData {
    @JsonProperty("alert")
    public boolean alert;
    
    @JsonProperty("profileImage")
    public String profileImage;
    
    @JsonProperty("userName")
    public String userName;
    
    @JsonProperty("pickCount")
    public int pickCount;
    
    @JsonProperty("followerCount")
    public int followerCount;
    
    @JsonProperty("followingCount")
    public int followingCount;
}
