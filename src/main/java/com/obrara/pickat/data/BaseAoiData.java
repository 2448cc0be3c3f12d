/*
 * Base area-of-interest record with id, type and name, mapped from JSON through setter annotations
 * and parceled as id, type, name, the same order AoiData's parcel code repeats before its own
 * fields. Both getters fall back to defaults from Constants and Global and store them back into
 * the field.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.Constants;
import com.obrara.pickat.Global;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.util.StringUtil;

import java.io.Serializable;

public class BaseAoiData implements Parcelable, Serializable {

	private static final long serialVersionUID = 100L;
	public static final String TAG = BaseAoiData.class.getSimpleName();

	public static final Parcelable.Creator<BaseAoiData> CREATOR = new Parcelable.Creator<BaseAoiData>() {
		public BaseAoiData createFromParcel(Parcel in) {
			return new BaseAoiData(in);
		}

		public BaseAoiData[] newArray(int size) {
			return new BaseAoiData[size];
		}
	};

	protected long aoiId;

	@JsonProperty("type")
	public String mType;

	protected String name;

	public BaseAoiData() {

	}

	/**
	 * A name that StringUtil.isNull accepts is replaced by the default and kept, so the field
	 * itself changes on first read.
	 */
	public String getName() {
		if (StringUtil.isNull(name)) {
			name = Constants.mDefaultAoiName;
		}
		return name;
	}

	@JsonProperty("name")
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Only negative ids fall back to the global default; 0 is returned unchanged, while for
	 * example -1 becomes the default id and stays stored.
	 */
	public long getAoiId() {
		if (aoiId < 0) {
			aoiId = Global.getInstance().getDefaultAoiId();
		}
		return aoiId;
	}

	@JsonProperty("aoi_id")
	public void setAoiId(long aoiId) {
		this.aoiId = aoiId;
	}

	public BaseAoiData(Parcel in) {
		SmartLog.getInstance().d(TAG, "BseAoi Struct Funtion..");
		aoiId = in.readLong();
		mType = in.readString();
		name = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		SmartLog.getInstance().d(TAG, "BseAoi WriteToParcel Funtion..");
		dest.writeLong(aoiId);
		dest.writeString(mType);
		dest.writeString(name);
	}
}
