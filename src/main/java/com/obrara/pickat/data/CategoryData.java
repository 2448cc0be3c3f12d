package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A category. Ids of large categories are plain numbers such as "01"; a sub-category id joins the
 * parts with "-", such as "01-05". mLName is the name of the large category a sub-category belongs
 * to.
 */
public class CategoryData implements Parcelable, Serializable {
    private static final long serialVersionUID = 100L;

    public static final int TYPE_MAIN = 1;
    public static final int TYPE_SUB = 2;

    @JsonProperty("category_id")
    public String mId;
    @JsonProperty("name")
    public String mName;
    @JsonProperty("l_name")
    public String mLName;
    @JsonProperty("sub_categories")
    public ArrayList<CategoryData> mSubCategories;

    public CategoryData() {}

    public CategoryData(Parcel in) {
        mId = in.readString();
        mName = in.readString();
        mLName = in.readString();
        mSubCategories = in.createTypedArrayList(CategoryData.CREATOR);
    }

    /**
     * TYPE_SUB when the id has a "-" after its first character, else TYPE_MAIN.
     */
    public int getCateType() {
        return (mId != null && mId.indexOf("-") > 0) ? TYPE_SUB : TYPE_MAIN;
    }

    public static final Parcelable.Creator<CategoryData> CREATOR = new Parcelable.Creator<CategoryData>() {
        @Override
        public CategoryData createFromParcel(Parcel in) {
            return new CategoryData(in);
        }

        @Override
        public CategoryData[] newArray(int size) {
            return new CategoryData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mLName);
        dest.writeTypedList(mSubCategories);
    }
}
