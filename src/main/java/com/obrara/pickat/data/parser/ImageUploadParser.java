/*
 * Decodes an image upload reply into ImageUploadResultData. Unlike the other parsers here, error
 * state depends only on whether decoding produced an object. getErrorData gives no error detail.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obrara.pickat.data.ErrorData;
import com.obrara.pickat.data.ImageUploadResultData;
import com.obrara.pickat.log.SmartLog;

import java.io.IOException;

public class ImageUploadParser implements BeanParser {

    public ImageUploadResultData mJsonObj;

    @Override
    public int parse(String jsonstr) throws JsonParseException, JsonMappingException, IOException {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mJsonObj = mapper.readValue(jsonstr, ImageUploadResultData.class);
        return 0;
    }

    @Override
    public boolean isError() {
        // This reports an error before any parse, or when the first parse threw. A successful
        // parse also logs the result's toString at debug level.
        if (mJsonObj == null) {
            return true;
        } else {
            SmartLog.getInstance().d("ImageUploadParser", mJsonObj.toString());
            return false;
        }
    }

    @Override
    public ErrorData getErrorData() {
        // Always null, so a caller that sees isError true cannot get further detail from this
        // parser.
        return null;
    }

}
