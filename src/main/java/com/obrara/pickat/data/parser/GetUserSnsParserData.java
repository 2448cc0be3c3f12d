/*
 * Maps a user's social-network link: the token object, plus the "sns_uid" and "sns_type" values
 * kept as strings.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.SnsTokenData;

public class GetUserSnsParserData extends ParserData {

    @JsonProperty("token")
    public SnsTokenData token;

    @JsonProperty("sns_uid")
    public String sns_uid;

    @JsonProperty("sns_type")
    public String sns_type;
}
