/*
 * Named group of areas of interest from JSON, holding the sub-area list, a separate count and the
 * group's aoi id; it is parceled field by field, and the Parcel constructor reads in the same
 * order.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class AoiGroupData implements Parcelable,Serializable {
	private static final long serialVersionUID = 100L;
	public static final Parcelable.Creator<AoiGroupData> CREATOR = new Parcelable.Creator<AoiGroupData>() {
		public AoiGroupData createFromParcel(Parcel in) {
			return new AoiGroupData(in);
		}

		public AoiGroupData[] newArray(int size) {
			return new AoiGroupData[size];
		}
	};
	
	@JsonProperty("name")
	public String mName;
	
	@JsonProperty("aois_count")
	public int mAoisCount = 0;
	
	@JsonProperty("sub_aois")
	public ArrayList<AoiData> mAois;
	
	@JsonProperty("aoi_id")
	public long mAoiId = 0;

	
	public AoiGroupData(){
		
	}


	public AoiGroupData(Parcel in) {
		
		mName = in.readString();
		mAoisCount = in.readInt();
		// Pairs with writeList below; passing AoiData's class loader lets each element be rebuilt
		// through AoiData.CREATOR.
		mAois = in.readArrayList(AoiData.class.getClassLoader());
		mAoiId = in.readLong();
	}


	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mName);
		dest.writeInt(mAoisCount);
		dest.writeList(mAois);
		dest.writeLong(mAoiId);
		
		
	}
}
