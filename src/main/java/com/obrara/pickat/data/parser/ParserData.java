/*
 * Base of the reply classes that extend it; Jackson fills its common error, paging, total count,
 * version info and remote error fields for any subclass.
 */
package com.obrara.pickat.data.parser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.data.CouponErrorData;
import com.obrara.pickat.data.ErrorData;
import com.obrara.pickat.data.PagingData;
import com.obrara.pickat.data.VersionInfoData;

public abstract class ParserData {
    @JsonProperty("error")
    public ErrorData mErrorData;

    @JsonProperty("paging")
    public PagingData mPaging;

    /**
     * Primitive, so a reply without "total_count" gives 0.
     */
    @JsonProperty("total_count")
    public int mTotalCount;

    @JsonProperty("version_info")
    public VersionInfoData mVersionInfo;

    @JsonProperty("remote_error")
    public CouponErrorData mCpErrorData;

    /**
     * Returns the "remote_error" object; the parsers' isError ignores it.
     */
    public CouponErrorData getCpError() {
        return mCpErrorData;
    }
}
