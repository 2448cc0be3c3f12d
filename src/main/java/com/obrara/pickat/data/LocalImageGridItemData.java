/*
 * Describes one image cell of a local image grid, with its grid position, order, file path, bitmap
 * and cursor id, and can be passed between components as a Parcel.
 */
package com.obrara.pickat.data;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class LocalImageGridItemData implements Parcelable {
    public int mGridItemIndex;
    public int mOrder;
    public String mPath;
    public Bitmap mBitmap;
    public int mCursorId;

    @Override
    public String toString() {
        // Reports only index, order and path; bitmap and cursor id are left out, e.g.
        // "gridIndex:3, order:1, path:/a.jpg".
        StringBuffer buf = new StringBuffer();
        buf.append("gridIndex:").append(mGridItemIndex).append(", order:").append(mOrder).append(", path:")
                .append(mPath);
        return buf.toString();
    }

    public LocalImageGridItemData() {
    }

    /**
     * Order must match writeToParcel: two ints, the bitmap, the path, then the cursor id.
     */
    public LocalImageGridItemData(Parcel in) {
        mGridItemIndex = in.readInt();
        mOrder = in.readInt();
        mBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        mPath = in.readString();
        mCursorId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mGridItemIndex);
        dest.writeInt(mOrder);
        // The bitmap travels as a Parcelable with the caller's flags; a null bitmap is written and
        // read back as null.
        dest.writeParcelable(mBitmap, flags);
        dest.writeString(mPath);
        dest.writeInt(mCursorId);
    }

    public static final Parcelable.Creator<LocalImageGridItemData> CREATOR = new Parcelable.Creator<LocalImageGridItemData>() {
        @Override
        public LocalImageGridItemData createFromParcel(Parcel in) {
            return new LocalImageGridItemData(in);
        }

        @Override
        public LocalImageGridItemData[] newArray(int size) {
            return new LocalImageGridItemData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
