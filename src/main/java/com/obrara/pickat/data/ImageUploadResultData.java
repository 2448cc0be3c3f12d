/*
 * Carries the result of an image upload as Jackson maps it from JSON: an error code, an error
 * message and the URL of the stored file.
 */
package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ImageUploadResultData {
    @JsonProperty("error")
    public int mErrorIntCode;

    @JsonProperty("errorMessage")
    public String mErrorMesage;

    @JsonProperty("file_url")
    public String mFileUrl;

    @Override
    public String toString() {
        // Builds a single line listing all three fields, with a null string shown as "null".
        StringBuffer buf = new StringBuffer();
        buf.append("mErrorIntCode=").append(mErrorIntCode).append(", ").append("mErrorMesage=").append(mErrorMesage)
                .append(", ").append("mFileUrl=").append(mFileUrl);
        return buf.toString();
    }
}
