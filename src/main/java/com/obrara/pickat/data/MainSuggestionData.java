/*
 * A suggestion entry with a display name and up to four filter values, filled by Jackson from JSON
 * or by settAllData, and passed between components as a Parcel or serialized. getData turns
 * whichever filter is set into a two-element array of a kind label and its value.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.util.StringUtil;

import java.io.Serializable;

public class MainSuggestionData implements Parcelable, Serializable{
    private static final long serialVersionUID = 1L;

    @JsonProperty("name")
    public String mName;

    private String hasCoupon;

    private String cateId;

    private String keywodrId;

    private String all;

    /**
     * Checks filters in a fixed order and stops at the first that StringUtil.isNull does not judge
     * empty: coupon, category, keyword, then all. For example hasCoupon "1" and cateId "7" gives
     * {"COUPON", "1"}, ignoring cateId. If none is set, both elements stay null.
     */
    public String[] getData() {
        String dataStr[] = new String[2];

        if (!StringUtil.isNull(hasCoupon)) {
            dataStr[0] = "COUPON";
            dataStr[1] = hasCoupon;
        } else if (!StringUtil.isNull(cateId)) {
            dataStr[0] = "CATEGORY";
            dataStr[1] = cateId;
        } else if (!StringUtil.isNull(keywodrId)) {
            dataStr[0] = "KEWWORD";
            dataStr[1] = keywodrId;
        } else if (!StringUtil.isNull(all)) {
            dataStr[0] = "ALL";
            dataStr[1] = all;
        }

        return dataStr;
    }

    /**
     * Marks this as the catch-all suggestion; since getData checks "all" last, it is only reported
     * when the other three filters are empty.
     */
    public void settAllData() {
        all = "1";
        mName = "All";
    }

    @JsonProperty("p_has_coupon")
    public void setHasCoupon(String hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    @JsonProperty("p_category_id")
    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    @JsonProperty("p_keyword_id")
    public void setKeywodrId(String keywodrId) {
        this.keywodrId = keywodrId;
    }

    public MainSuggestionData() {
    }

    /**
     * Reads the five strings in the order writeToParcel writes them.
     */
    public MainSuggestionData(Parcel in) {
        mName = in.readString();
        hasCoupon = in.readString();
        cateId = in.readString();
        keywodrId = in.readString();
        all = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(hasCoupon);
        dest.writeString(cateId);
        dest.writeString(keywodrId);
        dest.writeString(all);
    }

    public static final Parcelable.Creator<MainSuggestionData> CREATOR = new Parcelable.Creator<MainSuggestionData>() {
        public MainSuggestionData createFromParcel(Parcel in) {
            return new MainSuggestionData(in);
        }

        public MainSuggestionData[] newArray(int size) {
            return new MainSuggestionData[size];
        }
    };
}
