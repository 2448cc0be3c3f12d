/*
 * Account fields read from JSON by Jackson: user id, email, user name and service number, all as
 * strings.
 */
package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class OneIdUserData {
    
    @JsonProperty("userId")
    public String userId;

    @JsonProperty("email")
    public String email;

    @JsonProperty("userName")
    public String userName;

    @JsonProperty("serviceNo")
    public String serviceNo;

}
