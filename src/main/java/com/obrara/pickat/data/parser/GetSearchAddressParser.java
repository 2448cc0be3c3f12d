/*
 * Turns an address-search JSON reply into GetSearchAddressParserData and reports any error it
 * carries. Callers run parse first; isError and getErrorData then read the stored object. Before a
 * parse succeeds, both act as if there were no error.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obrara.pickat.data.ErrorData;

import java.io.IOException;

public class GetSearchAddressParser implements BeanParser {

    public String mJsonstr;
    public GetSearchAddressParserData mJsonObj;

    @Override
    public int parse(String jsonstr) throws JsonParseException, JsonMappingException, IOException {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // The raw text is stored before decoding, so after a failed parse it no longer matches
        // mJsonObj.
        mJsonstr = jsonstr;
        mJsonObj = mapper.readValue(jsonstr, GetSearchAddressParserData.class);
        return 0;
    }

    @Override
    public boolean isError() {
        // Only the inherited "error" field counts here; a "remote_error" in the same reply leaves
        // this false.
        if (mJsonObj != null && mJsonObj.mErrorData != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public ErrorData getErrorData() {
        ErrorData errorData = null;
        if (mJsonObj != null) {
            errorData = mJsonObj.mErrorData;
        }
        return errorData;
    }
}
