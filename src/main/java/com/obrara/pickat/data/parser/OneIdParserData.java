/*
 * Maps a token reply: access and refresh token strings, the token type, the scope, the expiry and
 * a profile object.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.OneIdUserData;

public class OneIdParserData extends ParserData {

    @JsonProperty("access_token")
    public String access_token;

    @JsonProperty("token_type")
    public String token_type;

    /**
     * Kept as a string, so callers must convert it before doing arithmetic with it.
     */
    @JsonProperty("expires_in")
    public String expires_in;

    @JsonProperty("refresh_token")
    public String refresh_token;

    @JsonProperty("scope")
    public String scope;

    @JsonProperty("profile")
    public OneIdUserData profile;
}
